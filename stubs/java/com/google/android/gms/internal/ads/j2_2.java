// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

public final class j2_2 {
    public final Runnable work;

    public j2_2(Runnable work) {
        this.work = work;
    }

    public static void d0(j2_2 target) {
        target.work.run();
    }
}
