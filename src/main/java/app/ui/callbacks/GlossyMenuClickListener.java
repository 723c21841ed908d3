/*
 * Turns a click on a GlossyActivity menu item, picked by pageIndex, into opening a screen, running
 * a fetch or showing a dialog. Content items check the stored date for their key: with none the
 * data is fetched first, otherwise the list screen opens. Screens built on live TV open only when
 * isLiveTvAvailable returns true. Reload items go through a confirm dialog whose
 * GlossyLogoutCallback index decides which fetch runs.
 */
package app.ui.callbacks;

import android.content.Intent;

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
import lantevik.streambox.activity.ui.GlossyActivity;

import app.dialog.DialogUtils;

// Activity: GlossyActivity
public final class GlossyMenuClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed per instance, one listener per menu item. The order differs from
     * SportsMenuClickListener; for example logout is 10 here and 11 there.
     */
    public final int pageIndex;

    public final GlossyActivity glossyActivity;

    public GlossyMenuClickListener(GlossyActivity activity, int i) {
        this.pageIndex = i;
        this.glossyActivity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Intent intent;
        switch (pageIndex) {
            case 0:
                // An empty date list sends the click to fetchSeries instead of opening
                // SeriesActivity.
                if (glossyActivity.prefs.getDates("date_series").isEmpty()) {
                    glossyActivity.fetchSeries();
                } else {
                    glossyActivity.startActivity(new Intent(glossyActivity, SeriesActivity.class));
                }
                break;

            case 1:
                // Without live TV the click is ignored and no message is shown.
                if (glossyActivity.isLiveTvAvailable()) {
                    intent = new Intent(glossyActivity, LiveTvActivityInBackground.class);
                    intent.putExtra("pageType", "online");
                    glossyActivity.startActivity(intent);
                }
                break;

            case 2:
                if (glossyActivity.isLiveTvAvailable()) {
                    glossyActivity.startActivity(new Intent(glossyActivity, MultipleScreenActivity.class));
                }
                break;

            case 3:
                // A stored date means the user must confirm a reload, and callback index 2 maps to
                // fetchLiveTv. Without a date the fetch runs at once.
                if (!glossyActivity.prefs.getDates("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_tv", new GlossyLogoutCallback(glossyActivity, 2));
                } else {
                    glossyActivity.fetchLiveTv();
                }
                break;

            case 4:
                if (!glossyActivity.prefs.getDates("date_movies").isEmpty()) {
                    // Index 3 maps to fetchMovies in GlossyLogoutCallback.onConfirm.
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_movies", new GlossyLogoutCallback(glossyActivity, 3));
                } else {
                    glossyActivity.fetchMovies();
                }
                break;

            case 5:
                if (!glossyActivity.prefs.getDates("date_series").isEmpty()) {
                    // Index 7 falls to the default branch of onConfirm, which fetches series.
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_series", new GlossyLogoutCallback(glossyActivity, 7));
                } else {
                    glossyActivity.fetchSeries();
                }
                break;

            case 6:
                // Notifications, downloads, profile and settings open with no checks.
                glossyActivity.startActivity(new Intent(glossyActivity, NotificationsActivity.class));
                break;

            case 7:
                if (glossyActivity.isLiveTvAvailable()) {
                    glossyActivity.startActivity(new Intent(glossyActivity, CatchUpActivity.class));
                }
                break;

            case 8:
                if (glossyActivity.isLiveTvAvailable()) {
                    glossyActivity.startActivity(new Intent(glossyActivity, RadioActivity.class));
                }
                break;

            case 9:
                glossyActivity.startActivity(new Intent(glossyActivity, DownloadActivity.class));
                break;

            case 10:
                // Index 1 matters only to onConfirm, where it would fetch series; onLogout does
                // not read the index.
                DialogUtils.showLogoutDialog(glossyActivity, new GlossyLogoutCallback(glossyActivity, 1));
                break;

            case 11:
                glossyActivity.startActivity(new Intent(glossyActivity, ProfileActivity.class));
                break;

            case 12:
                glossyActivity.startActivity(new Intent(glossyActivity, SettingActivity.class));
                break;

            case 13:
                // Same date check as series: fetch first if nothing is stored, otherwise open the
                // live TV list in online mode.
                if (glossyActivity.prefs.getDates("date_tv").isEmpty()) {
                    glossyActivity.fetchLiveTv();
                } else {
                    intent = new Intent(glossyActivity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    glossyActivity.startActivity(intent);
                }
                break;

            default:
                // Any index beyond 13, such as 14, lands here and handles movies the way 13
                // handles live TV.
                if (glossyActivity.prefs.getDates("date_movies").isEmpty()) {
                    glossyActivity.fetchMovies();
                } else {
                    intent = new Intent(glossyActivity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    glossyActivity.startActivity(intent);
                }
                break;
        }
    }

}
