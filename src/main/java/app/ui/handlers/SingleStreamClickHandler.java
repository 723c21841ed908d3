/*
 * Handles taps on SingleStreamActivity. Three actions open the settings, notifications or
 * downloads screen. Every other action sets login_type to "none" in shared preferences and returns
 * to the player selection screen.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import app.core.Wrapper;

/**
 * Click handler for SingleStreamActivity.<br>
 * action: 0=settings, 1=notifications, 2=download, 3=logout/mode select
 */
public final class SingleStreamClickHandler implements View.OnClickListener {

    public final int               action;
    public final SingleStreamActivity activity;

    public SingleStreamClickHandler(SingleStreamActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Settings clicked
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
            case 1 -> {
                // Notification clicked
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
            }
            case 2 -> {
                // Download clicked
                activity.startActivity(new Intent(activity, DownloadActivity.class));
            }
            default -> {
                // Logout clicked (case 3)
                new Wrapper(activity, 6);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once. So a screen in the same process that reads this file next sees "none".
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // If SelectPlayerActivity is already in the task, CLEAR_TOP removes the activities
                // above it, and finish closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
