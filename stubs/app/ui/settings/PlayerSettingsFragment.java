// Stand-in for androidx.media3.ui.PlayerControlView's settings part (renamed app.ui.settings.PlayerSettingsFragment): the player and the picked speed.
package app.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class PlayerSettingsFragment extends o4.t_2 {

    public v1.v0_2 player;
    public float playbackSpeed = 1f;
    /** The pop-up that shows the settings lists. */
    public final PopupWindow settingsWindow;

    public PlayerSettingsFragment(Context context) {
        this(context, null);
    }

    public PlayerSettingsFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsWindow = new PopupWindow(context);
    }

    /** Sets the speed picked in the speed list. */
    public static void setPlaybackSpeed(PlayerSettingsFragment fragment, float speed) {
        fragment.playbackSpeed = speed;
        if (fragment.player instanceof exoplayer.MediaPlayer) {
            ((exoplayer.MediaPlayer) fragment.player).setPlaybackSpeed(speed);
        }
    }
}
