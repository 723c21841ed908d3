// Stand-in for com.squareup.picasso.Picasso under the name the code uses: fetches images over HTTP on a small pool.
package xe;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class x_2 {
    private static x_2 instance;
    final ExecutorService executor;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected x_2(ExecutorService executor) {
        this.executor = executor;
    }

    /** get(): the shared instance. */
    public static synchronized x_2 d() {
        if (instance == null) instance = new x_2(Executors.newFixedThreadPool(2));
        return instance;
    }

    /** load(url). */
    public d0_2 e(String url) {
        return new d0_2(this, url);
    }
}
