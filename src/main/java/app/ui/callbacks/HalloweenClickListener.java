/*
 * Routes a click on a HalloweenActivity button to a load, a screen or a dialog, chosen by the mode
 * fixed when the listener is created. Content buttons check the stored dates in the activity's
 * prefs to decide between loading data and opening the matching screen. TV-dependent screens open
 * only when hasTvUpdateDate returns true. Reload buttons go through DialogUtils with a
 * HalloweenCallback before loading again.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogUtils;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;

/**
 * Click listener for the HalloweenActivity buttons; the mode selects the action.
 */
public final class HalloweenClickListener implements View.OnClickListener {

    /**
     * Fixed per listener; a value outside 0 to 13, such as 14, reaches the default live TV branch.
     */
    public final int mode;
    public final HalloweenActivity activity;

    public HalloweenClickListener(HalloweenActivity halloweenActivity, int mode) {
        this.mode     = mode;
        this.activity = halloweenActivity;
    }

    @Override
    public final void onClick(View view) {
        final HalloweenActivity h = activity;
        switch (mode) {

            case 0:
                // An empty date_movies value triggers loadMovies; any stored date opens
                // MovieActivity with pageType online instead.
                if (h.prefs.getCurrentDate("date_movies").isEmpty()) {
                    h.loadMovies();
                } else {
                    Intent moviesIntent = new Intent(h, MovieActivity.class);
                    moviesIntent.putExtra("pageType", "online");
                    h.startActivity(moviesIntent);
                }
                break;

            case 1:
                if (h.prefs.getCurrentDate("date_series").isEmpty()) {
                    h.loadSeries();
                } else {
                    h.startActivity(new Intent(h, SeriesActivity.class));
                }
                break;

            case 2:
                // Without a TV update date the click does nothing: no load is started and no
                // message is shown. Cases 3, 8 and 9 use the same gate.
                if (h.hasTvUpdateDate()) {
                    Intent tvIntent = new Intent(h, LiveTvActivityInBackground.class);
                    tvIntent.putExtra("pageType", "online");
                    h.startActivity(tvIntent);
                }
                break;

            case 3:
                if (h.hasTvUpdateDate()) {
                    h.startActivity(new Intent(h, MultipleScreenActivity.class));
                }
                break;

            // Reload buttons: ask before reloading data that is already present.

            case 4:
                // With a stored date the reload goes through showReloadDataDialog and a
                // HalloweenCallback; with an empty one, loadLiveTv runs at once with no prompt.
                if (!h.prefs.getCurrentDate("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(h, "date_tv",
                            new HalloweenCallback(h, 4));
                } else {
                    h.loadLiveTv();
                }
                break;

            case 5:
                if (!h.prefs.getCurrentDate("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(h, "date_movies",
                            new HalloweenCallback(h, 5));
                } else {
                    h.loadMovies();
                }
                break;

            case 6:
                if (!h.prefs.getCurrentDate("date_series").isEmpty()) {
                    // The series reload dialog is given a HalloweenCallback built with mode 7.
                    DialogUtils.showReloadDataDialog(h, "date_series",
                            new HalloweenCallback(h, 7));
                } else {
                    h.loadSeries();
                }
                break;

            case 7:
                h.startActivity(new Intent(h, NotificationsActivity.class));
                break;

            case 8:
                if (h.hasTvUpdateDate()) {
                    h.startActivity(new Intent(h, CatchUpActivity.class));
                }
                break;

            case 9:
                if (h.hasTvUpdateDate()) {
                    h.startActivity(new Intent(h, RadioActivity.class));
                }
                break;

            case 10:
                h.startActivity(new Intent(h, DownloadActivity.class));
                break;

            case 11:
                h.startActivity(new Intent(h, ProfileActivity.class));
                break;

            case 12:
                // Logout is not performed here; it goes through the dialog with a
                // HalloweenCallback of mode 0.
                DialogUtils.showLogoutDialog(h, new HalloweenCallback(h, 0));
                break;

            case 13:
                h.startActivity(new Intent(h, SettingActivity.class));
                break;

            default:
                // The default branch mirrors case 0 for live TV: it loads when date_tv is empty,
                // and otherwise opens LiveTvActivity with pageType online.
                if (h.prefs.getCurrentDate("date_tv").isEmpty()) {
                    h.loadLiveTv();
                } else {
                    Intent liveTvIntent = new Intent(h, LiveTvActivity.class);
                    liveTvIntent.putExtra("pageType", "online");
                    h.startActivity(liveTvIntent);
                }
                break;
        }
    }
}
