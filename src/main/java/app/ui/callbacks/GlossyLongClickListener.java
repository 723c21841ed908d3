/*
 * Long-pressing a GlossyActivity section offers a reload dialog for it, but only when that section
 * already has a stored date; with no date the press does nothing.
 */
package app.ui.callbacks;

import lantevik.streambox.activity.ui.GlossyActivity;

import app.dialog.DialogUtils;

// Activity: GlossyActivity
public final class GlossyLongClickListener implements android.view.View.OnLongClickListener {

    public final int pageIndex;

    public final GlossyActivity glossyActivity;

    public GlossyLongClickListener(GlossyActivity activity, int i) {
        this.pageIndex = i;
        this.glossyActivity = activity;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        // 0 reloads live TV via callback index 6, 1 reloads movies via 5, and any other index
        // reloads series via 4. GlossyLogoutCallback.onConfirm maps each of those indices to the
        // matching fetch.
        switch (pageIndex) {
            case 0:
                if (!glossyActivity.prefs.getDates("date_tv").isEmpty()) {
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_tv", new GlossyLogoutCallback(glossyActivity, 6));
                }
                break;

            case 1:
                if (!glossyActivity.prefs.getDates("date_movies").isEmpty()) {
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_movies", new GlossyLogoutCallback(glossyActivity, 5));
                }
                break;

            default:
                if (!glossyActivity.prefs.getDates("date_series").isEmpty()) {
                    DialogUtils.showReloadDataDialog(glossyActivity, "date_series", new GlossyLogoutCallback(glossyActivity, 4));
                }
                break;
        }
        // Returning false leaves the long press unconsumed, so a click listener on the view may
        // still fire.
        return false;
    }

}
