/*
 * Ties an overlay's Activity to the container and content view it shows; close finishes the
 * Activity only when finish is true, and neither path removes any view.
 */
package overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** An ad shown over the app in its own Activity. */
public final class AdOverlay {
    public final Activity activity;
    public final ViewGroup container;
    public final View contentView;

    public AdOverlay(Activity activity, ViewGroup container, View contentView) {
        this.activity = activity;
        this.container = container;
        this.contentView = contentView;
    }

    public void close(boolean finish) {
        if (finish) {
            activity.finish();
        }
    }
}
