package tasks;

/** The completion of a pending operation; it fails at most once. */
public final class CompletionSource {
    public Exception exception;

    public synchronized boolean trySetException(Exception exception) {
        // The first exception wins; later calls return false and leave it.
        if (this.exception != null) {
            return false;
        }
        this.exception = exception;
        return true;
    }
}
