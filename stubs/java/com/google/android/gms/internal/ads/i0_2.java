// Stand-in for outside code that can't be had: the event reporter; records each report's URL.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import androidx.appcompat.widget.d0_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class i0_2 {
    public final BlockingQueue<m0_2> a = new LinkedBlockingQueue<>();
    public final Map<String, String> b;
    public final BlockingQueue<String> reported = new LinkedBlockingQueue<>();

    public i0_2(Map<String, String> b) {
        this.b = b;
    }

    public Map<String, String> a(Map<String, String> base, Map<String, String> params) {
        Map<String, String> merged = new LinkedHashMap<>(base);
        merged.putAll(params);
        return merged;
    }

    public void b(Map<String, String> params, d0_2 payload) {
        Uri.Builder url = Uri.parse((String) payload.f).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        reported.add(url.build().toString());
    }
}
