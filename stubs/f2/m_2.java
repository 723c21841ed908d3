// Stand-in for androidx.media3.exoplayer.dash.DefaultDashChunkSource.Factory (renamed f2.m_2): builds chunk sources from a data source factory.
package f2;

public class m_2 {
    public final Object dataSourceFactory;

    public m_2(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
