// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter (renamed bandwidth.NetworkStateMonitor).
package bandwidth;

public class NetworkStateMonitor extends y2.g_2 {
    public NetworkStateMonitor(android.content.Context context, java.util.HashMap<Integer, Long> initialBitrates) {
        super(context, initialBitrates);
    }
}
