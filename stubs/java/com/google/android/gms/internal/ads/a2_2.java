// Stand-in for outside code that can't be had: the ad's view; records its events.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import overlay.AdOverlay;

public final class a2_2 {
    public int position;
    public AdOverlay overlay;
    public boolean stopped;
    public final List<String> events = new ArrayList<>();

    public void c(String event, String... params) {
        events.add(event + Arrays.asList(params));
    }

    public void C0() {
        stopped = true;
    }

    public AdOverlay E() {
        return overlay;
    }
}
