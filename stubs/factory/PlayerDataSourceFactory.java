// Stand-in for androidx.media3.datasource.DefaultDataSource.Factory (renamed factory.PlayerDataSourceFactory).
package factory;

public class PlayerDataSourceFactory extends datasource.DataSourceFactory {
    public final http.PlayerOptions options;

    public PlayerDataSourceFactory(android.content.Context context, http.PlayerOptions options) {
        super(context, options.userAgent, options.transferListener);
        this.options = options;
    }
}
