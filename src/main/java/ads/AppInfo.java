/*
 * Holds the app's package name and version and writes them as JSON under the keys packageName and
 * version.
 */
package ads;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's package name and version. */
public final class AppInfo {
    public final String packageName;
    public final String version;

    public AppInfo(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }

    /**
     * A null field leaves its key out, because JSONObject.put with null removes the key.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("packageName", packageName).put("version", version);
    }
}
