/*
 * Receives a new limit from a limit dialog and stores it on SettingGeneralActivity. Action 0 sets
 * liveLimit and any other action sets movieLimit. A toast such as "Changed limit (50)" then
 * confirms the value, and the labels are refreshed.
 */
package app.ui.handlers;

import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import app.dialog.LimitChangeListener;
import lantevik.streambox.activity.SettingGeneralActivity;

/**
 * Handles Change Limit logic in SettingGeneralActivity.
 */
public final class SettingLimitListener implements LimitChangeListener {
    public final int action;
    public final SettingGeneralActivity activity;

    public SettingLimitListener(SettingGeneralActivity settingGeneralActivity, int i) {
        this.action = i;
        this.activity = settingGeneralActivity;
    }

    @Override
    public void onLimitChanged(int i) {
        switch (action) {
            case 0:
                Toasty.makeText(activity, "Changed limit (" + i + ")", Toast.LENGTH_LONG);
                // Only the activity field changes here; the value is persisted when
                // SettingGeneralSaveListener writes live_limit and movie_limit.
                activity.liveLimit = i;
                activity.updateLimitLabels();
                break;
            default:
                Toasty.makeText(activity, "Changed limit (" + i + ")", Toast.LENGTH_LONG);
                activity.movieLimit = i;
                activity.updateLimitLabels();
                break;
        }
    }
}
