/*
 * Holds a view and a LayoutParams object; update applies them with setLayoutParams, which also
 * requests a new layout.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

/** Gives a view new layout params. */
public final class ViewUpdater {
    public final View view;
    public final ViewGroup.LayoutParams params;

    public ViewUpdater(View view, ViewGroup.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    public void update() {
        view.setLayoutParams(params);
    }
}
