/*
 * Holds one WebView and asks it to reload its current page.
 */
package ads;

import android.webkit.WebView;

/** Reloads a web view. */
public final class ReloadTask {
    public final WebView webView;

    public ReloadTask(WebView webView) {
        this.webView = webView;
    }

    public void reload() {
        webView.reload();
    }
}
