// Stand-in for the YouTube player's LegacyYouTubePlayerView under the name the code uses: holds a placeholder player view; ready at once, loads nothing.
package we;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public final h_2 player = new h_2();

    public e_2(Context context) {
        super(context);
        addView(new View(context));
    }

    /** initialize(listener, handleNetworkEvents, options, videoId). */
    public void b(te.a_2 listener, boolean handleNetworkEvents, ue.a_2 options, String videoId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.g(player));
    }
}
