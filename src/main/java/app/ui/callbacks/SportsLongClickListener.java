/*
 * Long-pressing a SportsActivity section offers a reload dialog only when that section has a
 * stored date; otherwise the press does nothing.
 */
package app.ui.callbacks;

import lantevik.streambox.activity.ui.SportsActivity;

import app.dialog.DialogUtils;

// Activity: SportsActivity
public final class SportsLongClickListener implements android.view.View.OnLongClickListener {

    public final int pageIndex;

    public final SportsActivity sportsActivity;

    public SportsLongClickListener(SportsActivity activity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.sportsActivity = activity;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        // 0 reloads live TV via index 4, 1 reloads movies via 2, and anything else reloads series
        // via 7. Index 7 falls to the default fetchSeries in SportsLogoutCallback.onConfirm.
        switch (pageIndex) {
            case 0:
                if (!sportsActivity.prefs.getDates("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_tv", new SportsLogoutCallback(sportsActivity, 4));
                }
                break;

            case 1:
                if (!sportsActivity.prefs.getDates("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_movies", new SportsLogoutCallback(sportsActivity, 2));
                }
                break;

            default:
                if (!sportsActivity.prefs.getDates("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(sportsActivity, "date_series", new SportsLogoutCallback(sportsActivity, 7));
                }
                break;
        }
        // False leaves the press unconsumed, so a click listener on the view may still fire.
        return false;
    }

}
