/*
 * Handles long presses on the VUI screen's live TV, movie and series tiles by asking before
 * reloading content that has a stored load date.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.streambox.activity.ui.VUIActivity;

import app.dialog.DialogUtils;

public final class VuiLongClickListener implements View.OnLongClickListener {

    private final int type;
    private final VUIActivity activity;

    public VuiLongClickListener(VUIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Type 0 passes VuiCallback mode 7, which falls to live TV, 1 passes 4 for movies, and
        // others pass 2 for series; nothing happens when the date is empty.
        switch (type) {
            case 0:
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_tv", new VuiCallback(activity, 7));
                }
                // Every branch returns false, so the long click is reported as not consumed.
                return false;
            case 1:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_movies", new VuiCallback(activity, 4));
                }
                return false;
            default:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_series", new VuiCallback(activity, 2));
                }
                return false;
        }
    }
}
