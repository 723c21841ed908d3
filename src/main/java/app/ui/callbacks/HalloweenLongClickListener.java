/*
 * Handles long presses on the Halloween screen's live TV, movie and series tiles by offering a
 * reload prompt for content that is already loaded.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.streambox.activity.ui.HalloweenActivity;

import app.dialog.DialogUtils;

public final class HalloweenLongClickListener implements View.OnLongClickListener {

    private final int type;
    private final HalloweenActivity activity;

    public HalloweenLongClickListener(HalloweenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Type 0 is live TV, 1 movies, anything else series; each checks its stored date key, and
        // an empty date shows no dialog.
        switch (type) {
            case 0:
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_tv", new HalloweenCallback(activity, 2));
                }
                // Returning false in every branch reports the long click as not consumed.
                return false;
            case 1:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_movies", new HalloweenCallback(activity, 3));
                }
                return false;
            default:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_series", new HalloweenCallback(activity, 6));
                }
                return false;
        }
    }
}
