package app.tasks;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/** Sends requests to a service over Messengers; holds what its connections share. */
public final class MessengerIpcClient {
    public final Context context;
    public final ScheduledExecutorService executor;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
