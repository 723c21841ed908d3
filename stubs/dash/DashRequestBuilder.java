// Stand-in for androidx.media3.exoplayer.dash.DefaultDashChunkSource.Factory (renamed dash.DashRequestBuilder): builds chunk sources from a data source factory.
package dash;

public class DashRequestBuilder {
    public final Object dataSourceFactory;

    public DashRequestBuilder(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
