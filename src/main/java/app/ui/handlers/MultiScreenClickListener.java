/*
 * Handles SettingMultiScreenActivity's buttons. Action 0 closes the screen, and any other action
 * opens a confirmation dialog.
 */
package app.ui.handlers;

import android.view.View;

import actions.ActionRunnable;
import app.dialog.DialogUtils;
import lantevik.streambox.activity.SettingMultiScreenActivity;

/**
 * Handles button actions in SettingMultiScreenActivity.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int action;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // Close screen
                activity.finish();
                break;
            default:
                // ActionRunnable(activity, 23) is not run here; it is handed to showConfirmDialog,
                // which decides whether it runs.
                DialogUtils.showConfirmDialog(activity,new ActionRunnable(activity,23));
                break;
        }
    }
}
