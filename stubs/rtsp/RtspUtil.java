// Stand-in for androidx.media3.exoplayer.rtsp.RtspMessageUtil (renamed rtsp.RtspUtil): RTSP line formats and parsing.
package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class RtspUtil {
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String LINE_SEPARATOR = "\r\n";
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspUtil() {
    }

    public static String methodName(int method) {
        if (method <= 0 || method >= METHODS.length) throw new IllegalStateException();
        return METHODS[method];
    }

    public static int parseMethod(String method) {
        for (int i = 1; i < METHODS.length; i++) if (METHODS[i].equals(method)) return i;
        throw new IllegalArgumentException();
    }

    public static List<Integer> parseMethods(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader == null) return methods;
        for (String name : publicHeader.split(",\\s?")) {
            try {
                // Unknown method names are skipped here; media3's parsePublicHeader lets
                // parseMethodString throw on them.
                methods.add(parseMethod(name.trim()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return methods;
    }

    /** Session header "id;timeout=60": the id and the timeout in ms, in the caller's holder type. */
    public static <T> T parseSessionHeader(String header) {
        // This always returns null; media3's parseSessionHeader returns the parsed session id and
        // timeout.
        return null;
    }

    public static AuthInfo parseAuthHeader(String header) {
        String h = header.trim();
        // A scheme other than Basic or Digest gives 0 here, and no fields are parsed; media3's
        // parser throws a ParserException for it.
        int scheme = h.regionMatches(true, 0, "Digest", 0, 6) ? 2 : h.regionMatches(true, 0, "Basic", 0, 5) ? 1 : 0;
        return new AuthInfo(scheme, h);
    }

    /** The URI's user info; the stand-in's RTSP URIs carry none. */
    public static <T> T parseUserInfo(Uri uri) {
        return null;
    }

    /** A WWW-Authenticate challenge (1 basic, 2 digest). */
    public static final class AuthInfo {
        public final int scheme;
        public final String header;

        public AuthInfo(int scheme, String header) {
            this.scheme = scheme;
            this.header = header;
        }
    }
}
