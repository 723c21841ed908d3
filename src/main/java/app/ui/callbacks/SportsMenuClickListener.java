/*
 * Turns a click on a SportsActivity menu item, chosen by pageIndex, into opening a screen, running
 * a fetch or showing a dialog. Content items check their stored date key: none means fetch first,
 * otherwise the list opens. Screens built on live TV open only when isLiveTvAvailable is true.
 * Reload items ask for confirmation through a SportsLogoutCallback whose index picks the fetch.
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
import lantevik.streambox.activity.ui.SportsActivity;

import app.dialog.DialogUtils;

// Activity: SportsActivity
public final class SportsMenuClickListener implements android.view.View.OnClickListener {

    /**
     * Item order differs from GlossyMenuClickListener: here 4 is notifications, 5 and 6 reload
     * movies and series, 10 is profile and 11 is logout.
     */
    public final int pageIndex;

    public final SportsActivity sportsActivity;

    public SportsMenuClickListener(SportsActivity activity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.sportsActivity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Intent intent;
        switch (pageIndex) {
            case 0:
                // No stored series date sends the click to fetchSeries instead of SeriesActivity.
                if (sportsActivity.prefs.getDates("date_series").isEmpty()) {
                    sportsActivity.fetchSeries();
                } else {
                    sportsActivity.startActivity(new Intent(sportsActivity, SeriesActivity.class));
                }
                break;

            case 1:
                // Without live TV the click is ignored and no message is shown.
                if (sportsActivity.isLiveTvAvailable()) {
                    intent = new Intent(sportsActivity, LiveTvActivityInBackground.class);
                    intent.putExtra("pageType", "online");
                    sportsActivity.startActivity(intent);
                }
                break;

            case 2:
                if (sportsActivity.isLiveTvAvailable()) {
                    sportsActivity.startActivity(new Intent(sportsActivity, MultipleScreenActivity.class));
                }
                break;

            case 3:
                // With a stored date the reload needs confirming, and index 6 maps to fetchLiveTv.
                // With no date the fetch starts directly.
                if (!sportsActivity.prefs.getDates("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_tv", new SportsLogoutCallback(sportsActivity, 6));
                } else {
                    sportsActivity.fetchLiveTv();
                }
                break;

            case 4:
                // Notifications, downloads, profile and settings open with no checks.
                sportsActivity.startActivity(new Intent(sportsActivity, NotificationsActivity.class));
                break;

            case 5:
                if (!sportsActivity.prefs.getDates("date_movies").isEmpty()) {
                    // Index 5 maps to fetchMovies in onConfirm.
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_movies", new SportsLogoutCallback(sportsActivity, 5));
                } else {
                    sportsActivity.fetchMovies();
                }
                break;

            case 6:
                if (!sportsActivity.prefs.getDates("date_series").isEmpty()) {
                    // Index 3 maps to fetchSeries in onConfirm.
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_series", new SportsLogoutCallback(sportsActivity, 3));
                } else {
                    sportsActivity.fetchSeries();
                }
                break;

            case 7:
                // Catch-up and radio share the live TV availability check.
                if (sportsActivity.isLiveTvAvailable()) {
                    sportsActivity.startActivity(new Intent(sportsActivity, CatchUpActivity.class));
                }
                break;

            case 8:
                if (sportsActivity.isLiveTvAvailable()) {
                    sportsActivity.startActivity(new Intent(sportsActivity, RadioActivity.class));
                }
                break;

            case 9:
                sportsActivity.startActivity(new Intent(sportsActivity, DownloadActivity.class));
                break;

            case 10:
                sportsActivity.startActivity(new Intent(sportsActivity, ProfileActivity.class));
                break;

            case 11:
                // Index 1 matters only to onConfirm, where it would fetch series; onLogout does
                // not read the index.
                DialogUtils.showLogoutDialog(sportsActivity, new SportsLogoutCallback(sportsActivity, 1));
                break;

            case 12:
                sportsActivity.startActivity(new Intent(sportsActivity, SettingActivity.class));
                break;

            case 13:
                // The live TV list opens in online mode once a date is stored; otherwise live TV
                // is fetched first.
                if (sportsActivity.prefs.getDates("date_tv").isEmpty()) {
                    sportsActivity.fetchLiveTv();
                } else {
                    intent = new Intent(sportsActivity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    sportsActivity.startActivity(intent);
                }
                break;

            default:
                // Any index beyond 13 handles movies the same way 13 handles live TV.
                if (sportsActivity.prefs.getDates("date_movies").isEmpty()) {
                    sportsActivity.fetchMovies();
                } else {
                    intent = new Intent(sportsActivity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    sportsActivity.startActivity(intent);
                }
                break;
        }
    }

}
