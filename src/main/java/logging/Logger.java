/*
 * Static wrappers that write each message to android.util.Log under one tag; createError builds an
 * AdError from a code, message and cause without logging anything.
 */
package logging;

import android.util.Log;

import ads.AdError;

/** The library's log, under one tag. */
public final class Logger {
    private static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static AdError createError(int code, String message, AdError cause) {
        return new AdError(code, message, cause);
    }
}
