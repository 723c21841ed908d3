// Stand-in for DefaultBandwidthMeter's network type listener (renamed bandwidth.PhoneStateHolder).
package bandwidth;

public class PhoneStateHolder {
    public final NetworkStateMonitor monitor;

    public PhoneStateHolder(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }
}
