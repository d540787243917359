// Stand-in for outside code that can't be had: a loader's session (g) and listener (h).
package com.google.android.gms.internal.ads;

public final class LoadCallbacks {
    public final Object g;
    public final Object h;

    public LoadCallbacks(Object g, Object h) {
        this.g = g;
        this.h = h;
    }
}
