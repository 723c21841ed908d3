// Stand-in for androidx.media3.exoplayer.rtsp.RtspHeaders (renamed rtsp.RtspHeaders): header values by name.
package rtsp;

import java.util.Locale;

public class RtspHeaders {
    /** ListMultimap of canonical name to values, as the builder made it. */
    public final collections.MultiValueMap headerMap = new collections.MultiValueMap();
    public final java.util.Map<String, java.util.List<String>> values = new java.util.LinkedHashMap<>();

    /**
     * The builder is ignored, so both maps stay empty and get always returns null; media3's
     * RtspHeaders holds the builder's headers.
     */
    public RtspHeaders(Object builder) {
    }

    public static String canonical(String name) {
        return name.toLowerCase(Locale.US);
    }

    public String get(String name) {
        java.util.List<String> list = values.get(canonical(name));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
