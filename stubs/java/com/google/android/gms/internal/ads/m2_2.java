// Stand-in for outside code that can't be had: a key and its value's digest.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.Value;

public final class m2_2 {
    public final String e;
    public final Value f;

    public m2_2(String e, Value f) {
        this.e = e;
        this.f = f;
    }
}
