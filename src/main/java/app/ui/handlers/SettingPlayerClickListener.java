package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingPlayerActivity;

/**
 * Handles button actions in SettingPlayerActivity.
 */
public final class SettingPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final SettingPlayerActivity activity;

    /**
     * Action 0 closes the screen. Action 1 sets hardwareDecoding to true, and any other value sets it
     * to false.
     */
    public SettingPlayerClickListener(SettingPlayerActivity settingPlayerActivity, int action) {
        this.action = action;
        this.activity = settingPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // Close screen
                activity.finish();
                break;
            case 1:
                // This only sets the flag on the activity; nothing is saved at this point.
                activity.hardwareDecoding = true;
                break;
            default:
                activity.hardwareDecoding = false;
                break;
        }
    }
}
