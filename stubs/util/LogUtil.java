// Stand-in for a media3 internal (androidx.media3.common.util.Log; LIB parts of app.core.Wrapper): writes to android.util.Log.
package util;

public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }
}
