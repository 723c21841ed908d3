/*
 * Ties the player's state changes to the window's keep-screen-on flag and turns errors into a
 * short message. playerView may be null; then only the message is shown.
 */
package listener;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import exoplayer.MediaPlayer;
import lantevik.binge4k.R;
import media.PlaybackError;

/**
 * A live preview player's events (kind 2, the live screen with EPG): the screen stays on while the
 * stream plays or buffers; a failing stream is reported to the user.
 */
public final class PlayerListener implements media.PlayerListener {

    public final Activity activity;
    public final View playerView;
    public final int kind;

    public PlayerListener(Activity activity, View playerView, int kind) {
        this.activity = activity;
        this.playerView = playerView;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Buffering or ready: keep the screen on; idle or ended: let it sleep.
        if (playerView != null) {
            playerView.setKeepScreenOn(state == MediaPlayer.STATE_BUFFERING || state == MediaPlayer.STATE_READY);
        }
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        // A closing activity gets no message, and its screen flag is left as it is.
        if (activity.isFinishing()) return;
        if (playerView != null) playerView.setKeepScreenOn(false);
        // The same err_server_not_connected text is used whatever the error.
        Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
    }
}
