// Stand-in for androidx.media3.common.util.Log (renamed playerutil.Logger).
package playerutil;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /**
     * Unlike media3's Log, no log-level filtering happens here.
     */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
