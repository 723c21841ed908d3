// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView: a frame holding the stand-in player view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    /** The inner player view. */
    public final we.e_2 x;
    /** enableAutomaticInitialization. */
    public boolean y = true;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        x = new we.e_2(context);
        addView(x);
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        y = enable;
    }
}
