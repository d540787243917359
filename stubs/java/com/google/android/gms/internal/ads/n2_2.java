// Stand-in for outside code that can't be had.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.Executor;

public final class n2_2 {
    public final Executor f;
    public final Context context;
    public final Intent intent;

    public n2_2(Executor f, Context context, Intent intent) {
        this.f = f;
        this.context = context;
        this.intent = intent;
    }
}
