package ads;

import android.view.View;
import android.view.ViewGroup;

/** A shown ad; destroying it takes its view off the screen. */
public final class AdSession {
    public final View adView;

    public AdSession(View adView) {
        this.adView = adView;
    }

    /**
     * Precondition: the view is attached, since its parent is cast and used directly.
     */
    public void destroy() {
        ((ViewGroup) adView.getParent()).removeView(adView);
    }
}
