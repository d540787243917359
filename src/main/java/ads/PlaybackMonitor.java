/*
 * Reports the player's position only when it differs from the last one recorded, passing it to c
 * as a string.
 */
package ads;

import com.google.android.gms.internal.ads.a2_2;

/** Reports the player's position each time it has moved. */
public final class PlaybackMonitor {
    public final a2_2 player;
    /**
     * Starts at 0, so a first check at position 0 reports nothing.
     */
    public int lastPosition;

    public PlaybackMonitor(a2_2 player) {
        this.player = player;
    }

    public void check() {
        int position = player.position;
        if (position != lastPosition) {
            lastPosition = position;
            player.c("timeupdate", "time", String.valueOf(position));
        }
    }
}
