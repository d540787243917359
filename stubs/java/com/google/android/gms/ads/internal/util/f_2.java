// Stand-in for outside code that can't be had: the settings, in SharedPreferences.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class f_2 {
    public final Object a = new Object();
    public boolean w;
    public String x;
    private final SharedPreferences preferences;

    public f_2(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void m() {
        synchronized (a) {
            w = preferences.getBoolean("enabled", false);
            x = preferences.getString("value", "");
        }
    }

    public void k(boolean enabled) {
        synchronized (a) {
            w = enabled;
            preferences.edit().putBoolean("enabled", enabled).apply();
        }
    }

    public void l(String value) {
        synchronized (a) {
            x = value;
            preferences.edit().putString("value", value).apply();
        }
    }

    public Value n() {
        return new Value(preferences.getString("cld", ""));
    }
}
