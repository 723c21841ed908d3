/*
 * Runs one of three MovieActivity tasks picked by action: reset paging and play the selected item,
 * load movies, or load categories with a CategoryLoader.
 */
package app.ui.handlers;

import actions.ActionRunnable;
import app.loader.CategoryLoader;
import lantevik.streambox.activity.MovieActivity;

/**
 * Handles various runnable actions in MovieActivity.
 */
public final class MovieActivityRunnable implements Runnable {
    public final int action;
    public final MovieActivity activity;

    public MovieActivityRunnable(MovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Both loading flags and page are reset before playSelectedItem, so anything it
                // triggers sees page 1 and no load in progress.
                activity.loading = false;
                activity.lastLoading = false;
                activity.page = 1;
                activity.playSelectedItem();
                break;
            case 1:
                activity.loadMovies();
                break;
            default:
                CategoryLoader loader = new CategoryLoader(
                        activity,
                        activity.pageType.equals("playlist") ? 5 : 2,
                        new ActionRunnable(activity,19));
                loader.execute(null);
                break;
        }
    }
}
