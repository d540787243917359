/*
 * A WebView that assigns page globals: setProperty evaluates "name = value;", inserting value as
 * raw script text and discarding the result.
 */
package ads;

import android.content.Context;
import android.webkit.WebView;

/** The inspector's page. */
public final class InspectorWebView extends WebView {
    public InspectorWebView(Context context) {
        super(context);
    }

    public void setProperty(String name, String value) {
        evaluateJavascript(name + " = " + value + ";", null);
    }
}
