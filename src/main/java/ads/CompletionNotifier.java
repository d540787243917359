package ads;

/** Tells the listener, if any, that an operation finished. */
public final class CompletionNotifier {
    /**
     * May be null; then dispatching notifies no one.
     */
    public final CompletionListener listener;

    public CompletionNotifier(CompletionListener listener) {
        this.listener = listener;
    }
}
