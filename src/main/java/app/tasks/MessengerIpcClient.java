/*
 * Holds the Context and scheduled executor that every Connection built on this client reaches
 * through its client field.
 */
package app.tasks;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/** What a client's connections to the service share. */
public final class MessengerIpcClient {
    public final Context context;
    public final ScheduledExecutorService executor;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
