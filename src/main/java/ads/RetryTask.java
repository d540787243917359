/*
 * Each retry wraps the m4_2 task in a new DispatchRunnable and runs it synchronously.
 */
package ads;

import app.tasks.DispatchRunnable;

import com.google.android.gms.internal.ads.m4_2;

/** Dispatches a load task again. */
public final class RetryTask {
    public final m4_2 task;

    public RetryTask(m4_2 task) {
        this.task = task;
    }

    public void retry() {
        new DispatchRunnable(task).run();
    }
}
