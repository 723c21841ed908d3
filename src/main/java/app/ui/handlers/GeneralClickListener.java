/*
 * Builds the single-choice dialog for either recent-list limit from LIMITS and preselects the
 * stored value. A pick closes the dialog and hands the chosen number to a SettingLimitListener
 * created with 1 for movies or 0 for live. The dialog is stored in DialogUtils.dialog so that
 * dismissDialog can close it from either button.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import app.dialog.DialogUtils;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingGeneralActivity;

/** The general settings screen's clicks: 0 back, 1 the recent-movies limit, 2 the recent-channels limit. */
public final class GeneralClickListener implements View.OnClickListener {

    static final int[] LIMITS = {10, 20, 30, 40, 50};

    public final SettingGeneralActivity activity;
    public final int code;

    public GeneralClickListener(SettingGeneralActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            activity.finish();
            return;
        }
        // Every code other than 0 and 1 edits the live-channel limit.
        boolean movies = code == 1;
        int current = movies ? activity.movieLimit : activity.liveLimit;
        String[] labels = new String[LIMITS.length];
        // Stays -1 when the stored limit is not in LIMITS, e.g. 25, so the dialog opens with no
        // row checked.
        int checked = -1;
        for (int i = 0; i < LIMITS.length; i++) {
            labels[i] = String.valueOf(LIMITS[i]);
            if (LIMITS[i] == current) checked = i;
        }
        SettingLimitListener listener = new SettingLimitListener(activity, movies ? 1 : 0);
        DialogUtils.dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(movies ? R.string.recently_movie_limit : R.string.recently_live_limit)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    DialogUtils.dismissDialog();
                    listener.onLimitChanged(LIMITS[which]);
                })
                .setNegativeButton(R.string.cancel, (d, which) -> DialogUtils.dismissDialog())
                .create();
        DialogUtils.dialog = dialog;
        dialog.show();
    }
}
