/*
 * Runs a deferred step for a SeriesActivity, picked by action: 0 resets paging to page 1 and plays
 * the selection, 1 reloads the series, and any other value runs a CategoryLoader built with 3 and
 * an ActionRunnable for action 22, executed with a null argument.
 */
package app.ui.handlers;

import actions.ActionRunnable;
import app.loader.CategoryLoader;
import lantevik.streambox.activity.SeriesActivity;

public final class SeriesTask implements Runnable {

    public final SeriesActivity activity;
    public final int action;

    public SeriesTask(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                activity.isLoading = false;
                activity.isLastPage = false;
                activity.hasMorePages = false;
                // Paging state is reset before playSelected runs, so that call starts from page 1
                // with no load marked in progress.
                activity.currentPage = 1;
                activity.playSelected();
            }
            case 1 -> activity.loadSeries();
            default -> new CategoryLoader(
                    activity, 3, new ActionRunnable(activity, 22)
            ).execute(null);
        }
    }
}
