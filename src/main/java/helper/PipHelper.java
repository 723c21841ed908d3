/*
 * A single static check used before entering picture-in-picture; it only reads the activity's
 * state and changes nothing.
 */
package helper;

import android.app.Activity;

/**
 * Whether a player may go into picture-in-picture now: not while it already is in it, nor while
 * it is closing.
 */
public final class PipHelper {

    private PipHelper() {
        // Throwing stops an instance from being made even by reflection.
        throw new IllegalStateException("Utility class");
    }

    public static boolean isPipBlocked(Activity activity) {
        return activity.isFinishing() || activity.isInPictureInPictureMode();
    }
}
