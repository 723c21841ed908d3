/*
 * Wires the custom player controls. The constructor keeps the row view and the player, registers a
 * Tracker with the player so it follows the playback state, and attaches a click listener to the
 * play/pause image. The same player object is cast both to PlayerState (kept as bridge) and to
 * we.h_2 (to register the tracker). A player that is not both types therefore fails with
 * ClassCastException at construction.
 */
package player;

import android.view.View;
import android.widget.ImageView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.ui.click.ClickListener;

import lantevik.binge4k.R;

/**
 * The custom controls of YouTubePlayerActivity, laid over the YouTube player in place of its own.
 * The play/pause button (ClickListener kind 0) reads the state the tracker last heard and sends
 * its command through the player's bridge.
 */
public final class PlayerUiListener extends te.a_2 {

    public final View view;
    /** The player, which is also the bridge its commands go through. */
    public final PlayerState bridge;
    /** Follows the player's state. */
    public final Tracker player = new Tracker();
    public final YouTubePlayerView youTubePlayerView;

    public PlayerUiListener(View view, se.a_2 youTubePlayer, YouTubePlayerView youTubePlayerView) {
        this.view = view;
        // Cast before the tracker is registered, so a wrong player type fails here, before any
        // listener is added.
        this.bridge = (PlayerState) youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
        // The tracker listens to the player beside the controls.
        ((we.h_2) youTubePlayer).c.add(player);

        ImageView playPauseButton = view.findViewById(R.id.iv_play);
        playPauseButton.setOnClickListener(new ClickListener(0, this, playPauseButton));
    }

    /**
     * The player's last state: 1 unknown, 2 unstarted, 3 ended, 4 playing, 5 paused, 6 buffering,
     * 7 video cued.
     */
    public static final class Tracker extends te.a_2 {
        /**
         * Holds 1 (unknown) until the player reports a state.
         */
        public int state = 1;
    }
}
