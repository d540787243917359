// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

import androidx.appcompat.widget.d0_2;

import java.util.Map;

public final class m0_2 {
    public final Map<String, String> b;
    public final Object c = new Object();
    private final d0_2 payload;

    public m0_2(Map<String, String> b, d0_2 payload) {
        this.b = b;
        this.payload = payload;
    }

    public d0_2 b() {
        return payload;
    }
}
