/*
 * Writes a message at debug level under the given tag.
 */
package logging;

import android.util.Log;

/**
 * Debug log lines of the screens.
 */
public final class AppLog {

    /**
     * Throwing here stops instantiation, even through reflection.
     */
    private AppLog() {
        throw new IllegalStateException("Utility class");
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
