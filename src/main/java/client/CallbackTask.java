package client;

/** A task that reports its result to the caller's callbacks. */
public final class CallbackTask {
    /**
     * Held as Object; dispatching passes its callbacks a ResultStatus of code 4.
     */
    public final Object callbacks;

    public CallbackTask(Object callbacks) {
        this.callbacks = callbacks;
    }
}
