/*
 * Runs deferred work for FilterPlaylistActivity. Action 0 starts the category load through a
 * CategoryLoader in mode 4, whose progress goes to a FilterPlaylistCallback2. Any other action
 * reselects the category at the activity's current selectedIndex.
 */
package app.ui.handlers;

import lantevik.streambox.activity.FilterPlaylistActivity;
import app.loader.CategoryLoader;

/**
 * Runnable for FilterPlaylistActivity.<br>
 * action: 0 = initial data load, 1 = select current category.
 */
public final class FilterPlaylistTask implements Runnable {

    public final int                  action;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 ->{

                // The callback is given this task's action, which is 0 here, so it takes its
                // category-list branch.
                FilterPlaylistCallback2 listener = new FilterPlaylistCallback2(activity, action);
                CategoryLoader loader = new CategoryLoader(
                        activity,
                        4,
                        listener
                );
                loader.execute(null);

            }
            default -> activity.selectCategory(activity.selectedIndex);

        }
    }
}
