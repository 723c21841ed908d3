/*
 * Runs one action on the live-TV screen, chosen by mode when the runnable is built: a full reload
 * from page one, a category load, or a plain view refresh. All three read and write the activity's
 * public fields directly.
 */
package handlers;

import app.loader.CategoryLoader;
import lantevik.streambox.activity.LiveTvActivityInBackground;

public final class ActivityModeRunnable implements Runnable {

    public final LiveTvActivityInBackground activity;
    public final int mode; // 0 = reload, 1 = load categories, otherwise refresh view

    public ActivityModeRunnable(LiveTvActivityInBackground activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            // Paging resets to page 1 and isOver is cleared first. Otherwise the load callbacks
            // drop the new results as belonging to a finished list.
            case 0 -> {
                activity.isOver = false;
                activity.isScroll = false;
                activity.isLoading = false;
                activity.pageIndex = 1;
                activity.loadData();
            }
            // Playlist sources load categories with loader type 4 and others with type 1. The
            // result goes to ActivityLoadCallback mode 1.
            case 1 -> new CategoryLoader(activity, activity.pageType.equals("playlist") ? 4 : 1,
                    new ActivityLoadCallback(activity, 1)).execute(null);
            // Any mode other than 0 or 1, for example 2, lands here and only redraws the data
            // already held.
            default -> activity.refreshView();
        }
    }
}
