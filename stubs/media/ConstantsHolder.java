// Stand-in for media3 Util (renamed media.ConstantsHolder): content type and user agent helpers.
package media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }

    public static int detectContentType(Uri uri) {
        return y1.y_2.I(uri);
    }

    public static int inferContentType(Uri uri) {
        return y1.y_2.I(uri);
    }

    public static String buildUserAgent(Context context, String applicationName) {
        return getUserAgent(context, applicationName);
    }

    public static String getUserAgent(Context context, String applicationName) {
        // The context goes unused; media3's Util puts "/" and the app's version name after the
        // application name.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.5.0";
    }
}
