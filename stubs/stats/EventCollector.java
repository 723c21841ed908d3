// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (renamed stats.EventCollector): nobody listens.
package stats;

public class EventCollector {
    public long currentEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Empty: no listener is told, unlike DefaultAnalyticsCollector.
     */
    public void sendEvent(long eventTime, int eventFlag, Object event) {
    }
}
