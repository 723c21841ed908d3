// Stand-in for androidx.media3.exoplayer.rtsp.RtspTrackTiming.parseTrackTiming (renamed rtsp.RtpInfoParser).
package rtsp;

public final class RtpInfoParser {
    private RtpInfoParser() {
    }

    /** The RTP-Info entries, in the caller's list type; the stand-in's RTSP client reads none. */
    public static <T> T parse(android.net.Uri uri, String rtpInfo) throws playercommon.ParseError {
        // This always returns null; media3's parseTrackTiming returns the parsed track timings.
        return null;
    }
}
