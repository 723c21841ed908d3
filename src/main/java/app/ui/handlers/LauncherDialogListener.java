/*
 * Dialog button listener for LauncherActivity whose index, fixed at construction, picks the
 * action: 0 closes the activity and any other value calls routeNextScreen. The clicked button
 * number i is ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final LauncherActivity activity;

    public LauncherDialogListener(LauncherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            default:
                activity.routeNextScreen();
                break;
        }
    }
}
