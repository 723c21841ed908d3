// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory settings (renamed datasource.DataSourceConfig).
package datasource;

public class DataSourceConfig {
    public String userAgent;
    public bandwidth.NetworkStateMonitor bandwidthMeter;
    public boolean allowCrossProtocolRedirects;
    public boolean keepPostFor302Redirects;
}
