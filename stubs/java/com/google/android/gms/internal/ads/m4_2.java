// Stand-in for outside code that can't be had: a load task; records O3's code.
package com.google.android.gms.internal.ads;

public class m4_2 {
    public final ExecutorHolder e;
    public volatile int code;

    public m4_2(ExecutorHolder e) {
        this.e = e;
    }

    public void O3(int code) {
        this.code = code;
    }
}
