// Stand-in for RtspClient.KeepAliveMonitor (renamed rtsp.KeepAliveTask): sends OPTIONS while the session lasts.
package rtsp;

import android.os.Handler;
import android.os.Looper;

public class KeepAliveTask implements Runnable {
    public final RtspSession session;
    public final long intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public KeepAliveTask(RtspSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        // This only reposts itself while running and sends nothing; media3's KeepAliveMonitor
        // sends an OPTIONS request on each run.
        if (running) handler.postDelayed(this, intervalMs);
    }
}
