// Stand-in for okhttp3's connection-pool settings (OkHttp, renamed package).
package connection;

public class ConnectionSettings {
    public final scheduling.TaskScheduler scheduler;
    public final int connectTimeout;
    public final int maxIdleConnections;
    public final int keepAliveDuration;
    public final int pingInterval;
    public final boolean retryOnFailure;
    public final boolean fastFallback;
    public final Object source;

    public ConnectionSettings(scheduling.TaskScheduler scheduler, int connectTimeout, int maxIdleConnections,
            int keepAliveDuration, int pingInterval, boolean retryOnFailure, boolean fastFallback, Object source) {
        this.scheduler = scheduler;
        this.connectTimeout = connectTimeout;
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDuration = keepAliveDuration;
        this.pingInterval = pingInterval;
        this.retryOnFailure = retryOnFailure;
        this.fastFallback = fastFallback;
        this.source = source;
    }
}
