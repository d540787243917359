package ads;

/** Shows the inspector's state in its web view. */
public final class AdInspector {
    public final InspectorWebView webView;
    public final AdInspectorState state;

    /**
     * Dispatching sends the state to the web view as one script assignment.
     */
    public AdInspector(InspectorWebView webView, AdInspectorState state) {
        this.webView = webView;
        this.state = state;
    }
}
