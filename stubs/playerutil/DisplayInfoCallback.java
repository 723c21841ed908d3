// Stand-in for NetworkTypeObserver.Api31.DisplayInfoCallback (renamed playerutil.DisplayInfoCallback).
package playerutil;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateMonitor monitor;

    public DisplayInfoCallback(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        monitor.updateNetworkType(type == 3 || type == 4 || type == 5 ? 10 : 5);
    }
}
