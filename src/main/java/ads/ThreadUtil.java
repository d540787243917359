/*
 * True only when the calling thread's Looper is the main Looper.
 */
package ads;

import android.os.Looper;

/** Thread checks. */
public final class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
