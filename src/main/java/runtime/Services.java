package runtime;

import android.content.Context;

/** The shared services; the caller sets instance once, at start. */
public final class Services {
    /**
     * Null until set; classes reading it at construction fail before then.
     */
    public static Services instance;
    public final Clock clock = new Clock();
    public final AppState appState;
    public final Verifier verifier = new Verifier();

    public Services(Context context) {
        this.appState = new AppState(context);
    }
}
