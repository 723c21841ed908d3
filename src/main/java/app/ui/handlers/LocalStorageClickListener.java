/*
 * Handles the two buttons of LocalStorageActivity, chosen by the action passed at construction.
 * Action 0 opens the system video picker through the activity's pickerLauncher once storage
 * permission is granted. Any other action stores login_type "none", returns to
 * SelectPlayerActivity and closes this screen.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import app.core.Wrapper;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.SelectPlayerActivity;

/**
 * Handles button actions in LocalStorageActivity.
 */
public final class LocalStorageClickListener implements View.OnClickListener {
    public final int action;
    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity localStorageActivity, int action) {
        this.action = action;
        this.activity = localStorageActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Pick a local video
                if (activity.checkStoragePermission()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.pickerLauncher.a(intent);
                }
                break;
            }
            default: {
                new Wrapper(activity, 6);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the new login_type is visible to code that runs after this click.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                editor.putString("login_type", "none");
                editor.apply();

                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP removes activities above an existing SelectPlayerActivity instead of
                // stacking a second copy, and finish() then drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
