// Stand-in for outside code that can't be had.
package com.google.android.gms.common.api.internal;

public final class d_2 {
    public final Runnable work;

    public d_2(Runnable work) {
        this.work = work;
    }

    public void f() {
        work.run();
    }
}
