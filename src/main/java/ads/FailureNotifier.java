package ads;

/** Tells the listener, if any, that a load failed. */
public final class FailureNotifier {
    /**
     * Gets onAdFailedToLoad(1) when dispatched; may be null, then nothing is reported.
     */
    public final AdEventListener listener;

    public FailureNotifier(AdEventListener listener) {
        this.listener = listener;
    }
}
