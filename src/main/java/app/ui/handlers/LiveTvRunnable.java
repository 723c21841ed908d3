/*
 * Deferred UI steps for LiveTvActivity, run as a Runnable, with index choosing one of several
 * actions. These are reopening the selected category, showing the EPG progress bar, reloading
 * categories behind a progress dialog, moving focus to the EPG or category list, and calling g0(0)
 * on the EPG list.
 */
package app.ui.handlers;

import android.view.View;

import actions.ActionRunnable;
import lantevik.streambox.activity.LiveTvActivity;
import app.loader.CategoryLoader;

public final class LiveTvRunnable implements Runnable {

    public final int index;
    public final LiveTvActivity activity;

    public LiveTvRunnable(LiveTvActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                activity.onChannelClick(activity.selectedCategory);
                break;
            case 1:
                if (activity.epgProgressBar != null) {
                    activity.epgProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The dialog is shown only if it exists and is not already showing.
                if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
                // Playlist pages load categories with loader type 4 and others with 1; both pass
                // the same ActionRunnable(activity, 17). Because "playlist" is the receiver of
                // equals, a null pageType takes the non-playlist branch.
                if ("playlist".equals(activity.pageType)) {
                    new CategoryLoader(activity, 4, new ActionRunnable(activity, 17)).execute(null);
                } else {
                    new CategoryLoader(activity, 1, new ActionRunnable(activity, 17)).execute(null);
                }
                break;
            case 3:
                activity.epgRecycler.requestFocus();
                // Focus moves to the first row only when rows exist; with none, the list itself
                // keeps focus.
                if (activity.epgRecycler.getChildCount() > 0) {
                    activity.epgRecycler.getChildAt(0).requestFocus();
                }
                break;
            case 4:
                activity.categoryRecycler.requestFocus();
                // Before the adapter exists, only the list gets focus and no position is selected.
                if (activity.categoryAdapter != null) {
                    activity.categoryAdapter.setSelectedPosition(activity.selectedCategory);
                }
                break;
            // Case 5 and the default run the same g0(0) call.
            case 5:
                activity.epgRecycler.g0(0);
                break;
            default:
                activity.epgRecycler.g0(0);
                break;
        }
    }
}
