package ads;

/** Holds the current state of an ad. */
public final class StateTracker {
    public int state;

    /**
     * Writes under the tracker's lock; a dispatch replaces the previous state.
     */
    public synchronized void setState(int state) {
        this.state = state;
    }
}
