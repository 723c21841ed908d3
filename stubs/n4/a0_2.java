// Stand-in for androidx.media3.session.CacheBitmapLoader / DataSourceBitmapLoader (as n4.a0_2).
package n4;

public class a0_2 {
    public final Object dataSourceFactory;

    public a0_2(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
