/*
 * Opens a reload dialog on a long press of a Ramadan screen's live, movie or series item, but only
 * when a load date for that section is stored.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.streambox.activity.ui.RamadanActivity;

import app.dialog.DialogUtils;

public final class RamadanLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final RamadanActivity activity;

    public RamadanLongClickListener(RamadanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Types 0, 1 and 2 pass RamadanCallback types 2, 4 and 6, which dispatch to loadLiveTv,
        // loadMovies and loadSeries. Any other type acts as 2.
        switch (type) {
            case 0: { // Reload LiveTV
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_tv", new RamadanCallback(activity, 2));
                }
                break;
            }
            case 1: { // Reload Movies
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_movies", new RamadanCallback(activity, 4));
                }
                break;
            }
            default:
            case 2: { // Reload Series
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_series", new RamadanCallback(activity, 6));
                }
                break;
            }
        }
        // Returning false leaves the long press unconsumed as far as the View framework is
        // concerned.
        return false;
    }
}
