// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter (as y2.g_2): keeps the bitrate estimate;
// the stand-in player transfers no media, so the estimate stays at the initial bitrate for the network type.
package y2;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    public final Context context;
    public final Map<Integer, Long> initialBitrates;
    public final bandwidth.TrafficCounter sampler = new bandwidth.TrafficCounter();
    public final Clock clock = new Clock();
    public boolean resetOnNetworkChange = true;
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedTime;

    public g_2(Context context, HashMap<Integer, Long> initialBitrates) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initialBitrates = new HashMap<>(initialBitrates);
        this.bitrateEstimate = getInitialBitrate(0);
    }

    public long getInitialBitrate(int networkType) {
        Long bitrate = initialBitrates.get(networkType);
        if (bitrate == null) bitrate = initialBitrates.get(0);
        return bitrate == null || bitrate < 0 ? DEFAULT_INITIAL_BITRATE_ESTIMATE : bitrate;
    }

    public long getBitrateEstimate() {
        return bitrateEstimate;
    }

    /** Reports one bandwidth sample (elapsed ms, bytes, estimate); nobody listens in the stand-in. */
    public void notifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
    }

    /** The system clock the meter reads. */
    public static final class Clock {
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }
}
