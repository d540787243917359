// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

public final class h1_2 {
    public final Object h;

    public h1_2(Object h) {
        this.h = h;
    }
}
