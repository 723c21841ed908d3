// Stand-in for okhttp3.internal.connection.RealConnectionPool (OkHttp, renamed package): holds its settings; no connections are pooled.
package pool;

import java.util.concurrent.TimeUnit;

public class ConnectionPoolImpl {
    public final scheduling.TaskScheduler scheduler;
    public final TimeUnit timeUnit;
    public final PoolListener listener;
    public final connection.ConnectionSettings settings;

    public ConnectionPoolImpl(scheduling.TaskScheduler scheduler, TimeUnit timeUnit, PoolListener listener, connection.ConnectionSettings settings) {
        this.scheduler = scheduler;
        this.timeUnit = timeUnit;
        this.listener = listener;
        this.settings = settings;
    }
}
