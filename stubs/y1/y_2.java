// Stand-in for media3 Util (as y1.y_2): content type of a URI, as Util.inferContentType.
package y1;

import android.net.Uri;

import androidx.media3.common.C;

public final class y_2 {
    private y_2() {
    }

    public static int I(Uri uri) {
        if (uri == null) return C.CONTENT_TYPE_OTHER;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) return C.CONTENT_TYPE_RTSP;
        String path = uri.getLastPathSegment();
        if (path == null) return C.CONTENT_TYPE_OTHER;
        path = path.toLowerCase(java.util.Locale.ROOT);
        if (path.endsWith(".mpd")) return C.CONTENT_TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.CONTENT_TYPE_HLS;
        String full = uri.getPath() == null ? "" : uri.getPath().toLowerCase(java.util.Locale.ROOT);
        // Unlike media3, this does not match Manifest(format=...) paths, which media3 maps to HLS
        // or DASH.
        if (path.endsWith(".ism") || path.endsWith(".isml") || full.endsWith(".ism/manifest") || full.endsWith(".isml/manifest")) {
            return C.CONTENT_TYPE_SS;
        }
        return C.CONTENT_TYPE_OTHER;
    }
}
