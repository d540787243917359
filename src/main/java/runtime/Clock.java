package runtime;

import android.os.SystemClock;

/** Wall and boot-relative time, in milliseconds. */
public final class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Counts from boot, including sleep, and is unaffected by wall-clock changes.
     */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
