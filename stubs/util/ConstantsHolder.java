// Stand-in for media3 Util under the name util.ConstantsHolder (LIB app.core.EventTask/EnableTask read NAME; the players use its helpers): same helpers as media.ConstantsHolder.
package util;

import android.content.Context;
import android.net.Uri;

public final class ConstantsHolder {
    /** The library's name tag, read by the audio event dispatchers. */
    public static final String NAME = "AndroidXMedia3";

    private ConstantsHolder() {
    }

    public static int inferContentType(Uri uri) {
        return media.ConstantsHolder.inferContentType(uri);
    }

    public static String getUserAgent(Context context, String applicationName) {
        return media.ConstantsHolder.getUserAgent(context, applicationName);
    }
}
