/*
 * Owns one f_2 built from the Context; settings returns it as a plain Object, refresh calls its m
 * method, and reportException logs the error with its location.
 */
package runtime;

import android.content.Context;

import com.google.android.gms.ads.internal.util.f_2;

import logging.Logger;

/** The app's settings and error reporting. */
public final class AppState {
    private final f_2 settings;

    public AppState(Context context) {
        this.settings = new f_2(context);
    }

    public Object settings() {
        return settings;
    }

    public void refresh() {
        settings.m();
    }

    public void reportException(Throwable error, String where) {
        Logger.error("Exception in " + where, error);
    }
}
