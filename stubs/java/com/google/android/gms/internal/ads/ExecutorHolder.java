// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ExecutorHolder {
    Executor f();
}
