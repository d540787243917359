// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

public final class h2_2 {
    public final a2_2 e;

    public h2_2(a2_2 e) {
        this.e = e;
    }
}
