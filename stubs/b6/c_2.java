// Stand-in for androidx.media3.datasource.DefaultDataSource.Factory (as b6.c_2).
package b6;

import android.content.Context;

public class c_2 extends datasource.DataSourceFactory {
    public final a2.q_2 upstream;

    public c_2(Context context) {
        this(context, new a2.q_2());
    }

    public c_2(Context context, a2.q_2 upstream) {
        super(context, upstream.y, upstream.x);
        this.upstream = upstream;
    }
}
