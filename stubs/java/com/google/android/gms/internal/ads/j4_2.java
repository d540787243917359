// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

public final class j4_2 {
    public final LoadCallbacks d_4;

    public j4_2(LoadCallbacks d_4) {
        this.d_4 = d_4;
    }
}
