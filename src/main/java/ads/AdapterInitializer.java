/*
 * Tracks the adapters' initialization through a finished flag, a start time read at construction,
 * each adapter's status by name, and a future for the outcome; toJson serializes the statuses
 * while holding the initializer's lock.
 */
package ads;

import com.google.common.util.concurrent.SettableFuture;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Services;

/** The adapters' initialization. */
public final class AdapterInitializer {
    public boolean finished;
    /**
     * Services.instance must be set before construction, because this field initializer reads its
     * clock, in milliseconds since boot.
     */
    public final long startTime = Services.instance.clock.elapsedRealtime();
    public final Map<String, AdapterStatus> statuses = new HashMap<>();
    public final SettableFuture<Object> future = SettableFuture.create();

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (AdapterStatus status : statuses.values()) {
            // Keyed by status.name, so two statuses with one name keep only the last one iterated.
            json.put(status.name, new JSONObject()
                    .put("ready", status.ready)
                    .put("latency", status.latency)
                    .put("description", status.description));
        }
        return json;
    }
}
