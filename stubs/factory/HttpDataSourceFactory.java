// Stand-in for androidx.media3.datasource.DefaultDataSource.Factory over HTTP (renamed factory.HttpDataSourceFactory).
package factory;

public class HttpDataSourceFactory extends datasource.DataSourceFactory {
    public final datasource.DataSourceConfig config;

    public HttpDataSourceFactory(android.content.Context context, datasource.DataSourceConfig config) {
        super(context, config.userAgent, config.bandwidthMeter);
        this.config = config;
    }
}
