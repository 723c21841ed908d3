// Stand-in for the YouTube player's WebView under the name the code uses: w keeps the full-screen view it is given.
package we;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class g_2 extends WebView {
    /** Full-screen listener. */
    public final Fullscreen w = new Fullscreen();

    public g_2(Context context) {
        super(context);
    }

    public static final class Fullscreen {
        public View view;
        public Runnable exit;

        /** Enter full screen with a custom view. */
        public void a(View view, Runnable exit) {
            this.view = view;
            this.exit = exit;
        }

        /** Exit full screen. */
        public void b() {
            view = null;
            Runnable r = exit;
            exit = null;
            if (r != null) r.run();
        }
    }
}
