/*
 * Runs one of two actions on a FilterPlaylistActivity. Mode 0 selects the category at position.
 * Any other mode clears the items, resets the flags and paging, and reloads, first asking for the
 * parental password when that category's name counts as adult.
 */
package app.ui.handlers;

import app.dialog.DialogUtils;
import helper.ApplicationUtil;
import lantevik.streambox.activity.FilterPlaylistActivity;

public final class FilterPlaylistRunnable
implements Runnable {
    public final FilterPlaylistActivity activity;
    public final int mode;
    public final int position;

    public FilterPlaylistRunnable(FilterPlaylistActivity filterPlaylistActivity, int position, int mode) {
        this.mode = mode;
        this.activity = filterPlaylistActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        int pos = this.position;
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        // Any non-zero mode takes the reload path.
        if (currentMode != 0) {
            // Clearing the items, setting every flag to false and setting page back to 1 makes
            // loadItems start again from the first page.
            if (!filterPlaylistActivity.items.isEmpty()) {
                filterPlaylistActivity.items.clear();
            }
            Boolean bl = Boolean.FALSE;
            filterPlaylistActivity.categorySelected = bl;
            filterPlaylistActivity.isBusy = bl;
            filterPlaylistActivity.isDirty = bl;
            filterPlaylistActivity.page = 1;
            // pos must index categories, or get throws.
            if (ApplicationUtil.isAdultCategory(filterPlaylistActivity.categories.get(pos).name)) {
                // The dialog receives selectedIndex, not pos. Its callback calls loadItems once
                // the password matches.
                DialogUtils.showParentalLockDialog(filterPlaylistActivity, filterPlaylistActivity.selectedIndex,
                        new FilterPlaylistCallback(filterPlaylistActivity, 0));
                return;
            }
            filterPlaylistActivity.loadItems();
        } else {
            filterPlaylistActivity.selectCategory(pos);
        }
    }
}
