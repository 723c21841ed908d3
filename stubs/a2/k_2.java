// Stand-in for androidx.media3.datasource.DefaultDataSource.Factory (as a2.k_2) as the session's bitmap loader uses it.
package a2;

/**
 * Keeps only the context; unlike the media3 factory, it never builds a data source.
 */
public class k_2 {
    public final android.content.Context context;

    public k_2(android.content.Context context) {
        this.context = context;
    }
}
