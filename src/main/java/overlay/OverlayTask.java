/*
 * A Runnable that starts the Activity named by the starter's intent, from the starter's context,
 * on whichever thread runs it.
 */
package overlay;

import com.google.android.gms.internal.ads.n2_2;

/** Starts the overlay's Activity. */
public final class OverlayTask implements Runnable {
    public final n2_2 starter;

    public OverlayTask(n2_2 starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.context.startActivity(starter.intent);
    }
}
