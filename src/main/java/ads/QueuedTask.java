package ads;

import java.util.Queue;

/** A task that requeues itself until cancelled. */
public final class QueuedTask {
    public final Queue<QueuedTask> queue;
    /**
     * Once set, dispatching does not put the task back on its queue.
     */
    public boolean cancelled;

    public QueuedTask(Queue<QueuedTask> queue) {
        this.queue = queue;
    }
}
