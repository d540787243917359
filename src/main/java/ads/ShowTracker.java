package ads;

/** Waits for a show call to succeed. */
public final class ShowTracker {
    public final AdEventListener listener;
    /**
     * Set when the show wait expires; the listener then gets a code 0 failure.
     */
    public boolean timedOut;

    public ShowTracker(AdEventListener listener) {
        this.listener = listener;
    }

    public void onShowFailed(AdError error) {
        listener.onFailure(error);
    }
}
