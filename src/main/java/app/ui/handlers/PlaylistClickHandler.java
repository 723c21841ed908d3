/*
 * Handles taps on PlaylistActivity, by an action number fixed at construction. Most actions start
 * another screen with no extras. Logout opens a confirmation dialog, whose answer goes to an
 * ActionHandler built with 26. The live TV and movie actions pass pageType "playlist" to their
 * screens. This screen is never finished, so it stays on the back stack under each screen it
 * opens.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SettingActivity;
import app.action.ActionHandler;
import app.dialog.DialogUtils;

/**
 * Click handler for PlaylistActivity.<br>
 * action: 0=header-notification, 1=header-download, 2=logout,
 *         3=btn-setting, 4=multiple, 5=live-tv, 6=movie
 */
public final class PlaylistClickHandler implements View.OnClickListener {

    public final int             action;
    public final PlaylistActivity activity;

    public PlaylistClickHandler(PlaylistActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Header Notification Click
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
            }
            case 1 -> {
                // Header Download Click
                activity.startActivity(new Intent(activity, DownloadActivity.class));
            }
            // Only the dialog is shown here; what logging out does is left to the ActionHandler.
            case 2 ->
                // Logout Click
                DialogUtils.showLogoutDialog(activity, new ActionHandler(activity, 26));

            case 3 -> {
                // Setting Click
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
            case 4 -> {
                // Multiple Click
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
            }
            case 5 -> {
                // Watch Live TV
                Intent intent = new Intent(activity, LiveTvActivity.class);
                // The movie branch sends the same pageType value, so both content screens get the
                // same marker.
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
            }
            // Action 6, and any other value not matched above, opens MovieActivity.
            default -> {
                // Watch Movie (action == 6)
                Intent intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
            }

        }
    }
}
