package ads;

import java.util.Queue;

/** A task that puts itself back on its queue until it is cancelled. */
public final class QueuedTask {
    public final Queue<QueuedTask> queue;
    public boolean cancelled;

    public QueuedTask(Queue<QueuedTask> queue) {
        this.queue = queue;
    }
}
