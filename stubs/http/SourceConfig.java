// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory settings (renamed http.SourceConfig).
package http;

public class SourceConfig {
    public String userAgent;
    public meter.NetworkStateMonitor bandwidthMeter;
    public boolean useCache;
    public boolean enableRetry;
}
