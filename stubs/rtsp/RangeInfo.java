// Stand-in for androidx.media3.exoplayer.rtsp.RtspSessionTiming (renamed rtsp.RangeInfo): the Range header.
package rtsp;

public class RangeInfo {
    public static final RangeInfo DEFAULT = new RangeInfo(0, -9223372036854775807L);

    public final long startMs;
    public final long stopMs;

    public RangeInfo(long startMs, long stopMs) {
        this.startMs = startMs;
        this.stopMs = stopMs;
    }

    /** "npt=10.5-20" gives 10500..20000 ms; "npt=now-" gives a live range from 0. */
    public static RangeInfo parse(String range) {
        String value = range.trim();
        // Any other form gives the default range here, while media3's RtspSessionTiming throws a
        // ParserException instead.
        if (!value.startsWith("npt=")) return DEFAULT;
        String[] parts = value.substring(4).split("-", -1);
        long start = parts[0].equals("now") || parts[0].isEmpty() ? 0 : (long) (Double.parseDouble(parts[0]) * 1000);
        long stop = parts.length < 2 || parts[1].isEmpty() ? -9223372036854775807L : (long) (Double.parseDouble(parts[1]) * 1000);
        return new RangeInfo(start, stop);
    }
}
