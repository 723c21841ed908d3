// Stand-in for androidx.media3.datasource.DataSource.Factory (renamed datasource.DataSourceFactory): how media is fetched.
package datasource;

import android.content.Context;

public class DataSourceFactory {
    public final Context context;
    public String userAgent;
    public Object transferListener;

    protected DataSourceFactory(Context context, String userAgent, Object transferListener) {
        this.context = context;
        this.userAgent = userAgent;
        this.transferListener = transferListener;
    }

    public DataSourceFactory(Context context, http.SourceConfig config) {
        this(context, config.userAgent, config.bandwidthMeter);
    }
}
