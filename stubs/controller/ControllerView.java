// Stand-in for androidx.media3.ui.PlayerControlView (renamed controller.ControllerView).
package controller;

import android.content.Context;
import android.util.AttributeSet;

public class ControllerView extends o4.t_2 {
    /** The track name provider (the app swaps it by reflection). */
    private Object L;

    public ControllerView(Context context) {
        super(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
