/*
 * g receives the YouTube player and registers on its c list a PlayerUiListener built from the
 * view, the player and the activity's playerView. Then, only when a video id was given, it calls
 * w1.c_2.z with the player, whether the activity lifecycle is RESUMED, the id and 0.0.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import lantevik.streambox.activity.YouTubePlayerActivity;
import player.PlayerUiListener;

public final class YouTubePlayerInitListener extends te.a_2 {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void g(se.a_2 youTubePlayer) {
        YouTubePlayerView youTubePlayerView = activity.playerView;
        PlayerUiListener ytListener = new PlayerUiListener(view, youTubePlayer, youTubePlayerView);
        we.h_2 rawYtPlayer = (we.h_2) youTubePlayer;
        rawYtPlayer.c.add(ytListener);
        if (videoId != null) {
            // isResumed is true only when the state read from c equals RESUMED; any other state
            // passes false.
            Lifecycle lifecycle = activity.getLifecycle();
            androidx.lifecycle.v_2 lifecycleRegistry = (androidx.lifecycle.v_2) lifecycle;
            Lifecycle.State state = lifecycleRegistry.c;
            boolean isResumed = state == Lifecycle.State.RESUMED;
            w1.c_2.z(rawYtPlayer, isResumed, videoId, (float) 0.0);
        }
    }

}
