/*
 * Reacts to the player controls changing visibility in ExoPlayerActivity. It records whether the
 * controls are shown and whether seeking is locked, then matches the toolbar, skip-next button and
 * focus to that visibility. In picture-in-picture the toolbar stays invisible whatever the
 * visibility, and the skip button is hidden for episodes; otherwise both follow the controls.
 */
package app.ui.handlers;

import android.view.View;

import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerActivity;

public final class ExoPlayerControlsListener implements o4.b0_2 {

    public final ExoPlayerActivity activity;

    public ExoPlayerControlsListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int visibility) {
        o4.t_2 visibleFragment;
        activity.controllerShown = visibility == View.VISIBLE;
        visibleFragment = activity.playerView.H;
        // seekLocked is false whenever playerView.H is null; otherwise it takes the result of j().
        activity.seekLocked = visibleFragment != null && visibleFragment.j();

        if (activity.inPictureInPicture) {
            // Hide the toolbar while in picture-in-picture
            activity.findViewById(R.id.player_toolbar).setVisibility(View.INVISIBLE);
            if (activity.playerType.equals("episodes") && activity.skipNextButton.getVisibility() != View.GONE) {
                activity.skipNextButton.setVisibility(View.GONE);
            }

        } else {
            activity.findViewById(R.id.player_toolbar).setVisibility(visibility);

            // The skip button follows the controls only while episodeIndex is below the episode
            // list size.
            if (activity.playerType.equals("episodes") && ThemeSettings.episodeIndex < ThemeSettings.episodeList.size()) {
                activity.skipNextButton.setVisibility(visibility);
            }

            // On TV boxes, showing the controls moves focus to play/pause, and any exception from
            // the lookup or focus request is ignored.
            if (activity.isTvBox && visibility == View.VISIBLE) {
                try {
                    activity.findViewById(R.id.exo_play_pause).requestFocus();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }
}
