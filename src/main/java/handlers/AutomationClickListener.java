/*
 * Shows a single-choice dialog of refresh intervals, with the current value ticked. A pick writes
 * it into the activity's addDataHours and its label. DialogUtils holds the one open dialog for the
 * screen.
 */
package handlers;

import android.app.AlertDialog;
import android.view.View;

import app.dialog.DialogUtils;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingAutomationActivity;

/** The automation screen's interval row (1): picks every how many hours the lists refresh. */
public final class AutomationClickListener implements View.OnClickListener {

    /**
     * These are the only choices offered. A stored addDataHours that is not in this table leaves
     * no row ticked, because checked stays -1.
     */
    static final int[] HOURS = {1, 2, 3, 5, 6, 12, 24};

    public final SettingAutomationActivity activity;
    public final int code;

    public AutomationClickListener(SettingAutomationActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        String[] labels = new String[HOURS.length];
        int checked = -1;
        for (int i = 0; i < HOURS.length; i++) {
            labels[i] = HOURS[i] + " Hours";
            if (HOURS[i] == activity.addDataHours) checked = i;
        }
        // Any dialog already open is closed first, because DialogUtils keeps one shared reference
        // and it is overwritten below.
        DialogUtils.dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    // which is the row index, so HOURS[which] turns it back into hours; for
                    // example row 3 gives 5 and the label "5 Hours".
                    activity.addDataHours = HOURS[which];
                    activity.autoUpdateText.setText(HOURS[which] + " Hours");
                    DialogUtils.dismissDialog();
                })
                .setNegativeButton(R.string.cancel, (d, which) -> DialogUtils.dismissDialog())
                .create();
        // Stored so that the next dismissDialog call, from either button, closes this dialog.
        DialogUtils.dialog = dialog;
        dialog.show();
    }
}
