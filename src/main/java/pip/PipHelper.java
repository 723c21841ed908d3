/*
 * Static-only helper, with a constructor that throws, reporting whether the given activity is
 * currently in picture-in-picture mode.
 */
package pip;

import android.app.Activity;

/**
 * Picture-in-picture state of a player.
 */
public final class PipHelper {

    private PipHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static boolean isInPip(Activity activity) {
        return activity.isInPictureInPictureMode();
    }
}
