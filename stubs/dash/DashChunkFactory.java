// Stand-in for androidx.media3.exoplayer.dash.DefaultDashChunkSource.Factory (renamed dash.DashChunkFactory): builds chunk sources from a data source factory.
package dash;

public class DashChunkFactory {
    public final Object dataSourceFactory;

    public DashChunkFactory(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
