// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

public final class o4_2 extends m4_2 {
    public o4_2(ExecutorHolder e) {
        super(e);
    }
}
