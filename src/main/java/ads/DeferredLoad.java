package ads;

import com.google.android.gms.internal.ads.m4_2;

/** Handles a load on the executor it is handed to. */
public final class DeferredLoad implements Runnable {
    public final m4_2 task;

    public DeferredLoad(m4_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Every deferred load runs the task with the fixed argument 5.
        task.O3(5);
    }
}
