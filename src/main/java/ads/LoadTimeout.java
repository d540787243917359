package ads;

/** Reports a load call that took too long, unless it loaded. */
public final class LoadTimeout {
    public final AdEventListener listener;
    public boolean loaded;

    public LoadTimeout(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Reports code 0 with the timeout message, and only while loaded is false.
     */
    public synchronized void fire() {
        if (!loaded) {
            listener.onFailure(new AdError("Timeout for load call."));
        }
    }
}
