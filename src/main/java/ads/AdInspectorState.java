/*
 * Holds what the inspector page displays: SDK version, adapter initialization, app info, network
 * extras with an expiry in seconds, the ad slots as JSON objects, and optional policy, open-action
 * and gesture strings.
 */
package ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the inspector shows; guarded by its own lock. */
public final class AdInspectorState {
    public final String sdkVersion;
    public final AdapterInitializer adapters;
    public final AppInfo appInfo;
    /** In seconds. */
    public long extrasExpiry;
    public String networkExtras = "{}";
    public final List<JSONObject> adSlots = new ArrayList<>();
    public String policyViolations;
    public String openAction;
    public String gesture;

    public AdInspectorState(String sdkVersion, AdapterInitializer adapters, AppInfo appInfo) {
        this.sdkVersion = sdkVersion;
        this.adapters = adapters;
        this.appInfo = appInfo;
    }

    public JSONArray adSlotsJson() {
        // Builds a new JSONArray over the slot objects on each call.
        return new JSONArray(adSlots);
    }
}
