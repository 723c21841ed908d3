// Stand-in for androidx.media3.common.util.NetworkTypeObserver (renamed playerutil.NetworkStateMonitor).
package playerutil;

import java.util.concurrent.Executor;

public class NetworkStateMonitor {
    public final Executor executor = Runnable::run;
    public int networkType;

    public synchronized void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public synchronized int getNetworkType() {
        return networkType;
    }
}
