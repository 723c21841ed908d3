/*
 * Checks for an rtsp scheme first, then checks the end of the lower-cased path for DASH, HLS or
 * SmoothStreaming. Anything else, including a null URI or path, gives CONTENT_TYPE_OTHER.
 */
package common;

import android.net.Uri;

import java.util.Locale;

import androidx.media3.common.C;

/** The kind of stream a URL points to, by its path (as media3's Util.inferContentType). */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static int inferContentType(Uri uri) {
        if (uri == null) return C.CONTENT_TYPE_OTHER;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.toLowerCase(Locale.ROOT).startsWith("rtsp")) return C.CONTENT_TYPE_RTSP;
        String path = uri.getPath();
        if (path == null) return C.CONTENT_TYPE_OTHER;
        // getPath leaves out the query, so "/live/a.M3U8?x=1" is still read as HLS.
        path = path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) return C.CONTENT_TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.CONTENT_TYPE_HLS;
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest")) {
            return C.CONTENT_TYPE_SS;
        }
        return C.CONTENT_TYPE_OTHER;
    }
}
