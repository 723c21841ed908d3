// Stand-in for androidx.media3.ui.PlayerControlView (as o4.t_2): the controls frame a PlayerView shows and hides.
package o4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class t_2 extends FrameLayout {
    public t_2(Context context) {
        super(context);
    }

    public t_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** isFullyVisible */
    public boolean j() {
        return getVisibility() == View.VISIBLE;
    }

    /** updateAll: the stand-in's controls hold no player state to refresh. */
    public void s() {
        invalidate();
    }
}
