// Stand-in for outside code that can't be had.
package com.google.android.gms.ads.internal.util;

public final class Value {
    public final String e;

    public Value(String e) {
        this.e = e;
    }
}
