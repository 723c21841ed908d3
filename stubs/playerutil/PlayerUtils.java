// Stand-in for androidx.media3.common.util.Util (renamed playerutil.PlayerUtils).
package playerutil;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
