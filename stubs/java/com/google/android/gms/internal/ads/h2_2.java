// Stand-in for outside code that can't be had: holds the ad's view.
package com.google.android.gms.internal.ads;

public final class h2_2 {
    public final a2_2 e;

    public h2_2(a2_2 e) {
        this.e = e;
    }
}
