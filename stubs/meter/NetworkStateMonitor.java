// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter (renamed meter.NetworkStateMonitor).
package meter;

public class NetworkStateMonitor extends bandwidth.NetworkStateMonitor {
    public NetworkStateMonitor(android.content.Context context, java.util.HashMap<Integer, Long> initialBitrates) {
        super(context, initialBitrates);
    }
}
