/*
 * Handles the UI settings screen's buttons by the code fixed at construction. The blur dialog
 * lists BLUR_VALUES, and a pick only updates the activity's blurRadius and its label, leaving
 * storage to the save button. Theme codes raise ThemeSettings.isRecreate before calling
 * applyTheme, and the current dialog is tracked in DialogUtils.dialog so dismissDialog can close
 * it.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import app.dialog.DialogUtils;
import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingUIActivity;

/**
 * The UI settings screen's clicks: 0 back, 1 the blur radius picker, 2 to 5 the colour theme
 * (classic, dark grey, dark blue, dark); a new theme rebuilds the screen.
 */
public final class SettingClickListener implements View.OnClickListener {

    static final int[] BLUR_VALUES = {0, 5, 10, 15, 20, 25};

    public final SettingUIActivity activity;
    public final int code;

    public SettingClickListener(SettingUIActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                activity.finish();
                break;
            case 1: {
                String[] labels = new String[BLUR_VALUES.length];
                // Starts at 0, so a stored radius outside BLUR_VALUES, e.g. 7, opens with the 0
                // row checked.
                int checked = 0;
                for (int i = 0; i < BLUR_VALUES.length; i++) {
                    labels[i] = String.valueOf(BLUR_VALUES[i]);
                    if (BLUR_VALUES[i] == activity.blurRadius) checked = i;
                }
                DialogUtils.dismissDialog();
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.blur_radius)
                        .setSingleChoiceItems(labels, checked, (d, which) -> {
                            activity.blurRadius = BLUR_VALUES[which];
                            activity.tvBlurRadius.setText(String.valueOf(activity.blurRadius));
                            DialogUtils.dismissDialog();
                        })
                        .setNegativeButton(R.string.cancel, (d, which) -> DialogUtils.dismissDialog())
                        .create();
                DialogUtils.dialog = dialog;
                dialog.show();
                break;
            }
            default: {
                // Theme pages: 0 classic, 1 dark, 2 dark grey, 3 dark blue.
                int page = code == 2 ? 0 : code == 3 ? 2 : code == 4 ? 3 : 1;
                ThemeSettings.isRecreate = true;
                activity.applyTheme(page != 0, page);
                break;
            }
        }
    }
}
