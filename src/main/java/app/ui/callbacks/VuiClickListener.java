/*
 * Routes taps on the VUI screen's tiles and menu items, each listener bound to one mode. Content
 * tiles load their data first when no load date is stored and otherwise open the list screen;
 * reload tiles do the reverse and ask before reloading; gated sections open only when canOpen
 * allows; logout goes through a dialog with a VuiCallback.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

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
import lantevik.streambox.activity.ui.VUIActivity;

import app.dialog.DialogUtils;

public final class VuiClickListener implements View.OnClickListener {

    private final int mode;
    private final VUIActivity activity;

    public VuiClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // An empty series date means nothing is loaded yet, so the tap starts the load
                // instead of opening SeriesActivity.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // Background live playback, multiple screen, catch-up and radio open only when
                // activity.canOpen() returns true; otherwise the tap does nothing.
                if (activity.canOpen()) {
                    Intent intent = new Intent(activity, LiveTvActivityInBackground.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                // Reload tiles invert the check: stored data prompts before reloading through
                // VuiCallback mode 6, while missing data loads straight away.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_tv", new VuiCallback(activity, 6));
                } else {
                    activity.loadLiveTv();
                }
                break;
            case 4:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    // The prompt's callback mode maps back to the same catalogue: 5 reloads movies
                    // and 3 reloads series.
                    DialogUtils.showReloadDataDialog(activity, "date_movies", new VuiCallback(activity, 5));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(activity, "date_series", new VuiCallback(activity, 3));
                } else {
                    activity.loadSeries();
                }
                break;
            case 6:

                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:

                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                // The dialog receives a VuiCallback with mode 1 as its logout listener.
                DialogUtils.showLogoutDialog(activity, new VuiCallback(activity, 1));
                break;
            case 11:

                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 12:

                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                // Mode 13 opens LiveTvActivity in the foreground with pageType online, unlike mode
                // 1, and without the canOpen gate.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;

            // Any mode not listed, 14 and above or negative, behaves as the movie tile.
            default:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
