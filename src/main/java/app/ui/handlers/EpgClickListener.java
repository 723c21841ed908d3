package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import config.ThemeSettings;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Mode 0 only closes the screen. Any other mode hands this screen's channels to the live player.
 */
public final class EpgClickListener implements View.OnClickListener {

    public final EPGTwoActivity activity;
    public final int mode; // 0 = close, otherwise play the live list

    public EpgClickListener(EPGTwoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> activity.finish();
            default -> {
                // This listener never launches the player with an empty list.
                if (!activity.liveList.isEmpty()) {
                    ThemeSettings.currentPosition = activity.playPosition;
                    // The shared list is replaced, not appended to, so the player receives exactly
                    // this screen's channels at currentPosition.
                    if (!ThemeSettings.liveList.isEmpty()) {
                        ThemeSettings.liveList.clear();
                    }
                    ThemeSettings.liveList.addAll(activity.liveList);
                    activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                }
            }
        }
    }
}
