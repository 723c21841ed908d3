// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory settings (renamed http.PlayerOptions).
package http;

public class PlayerOptions {
    public String userAgent;
    public bandwidth.NetworkStateMonitor transferListener;
    public boolean allowCrossProtocolRedirects;
    public boolean keepPostFor302Redirects;
}
