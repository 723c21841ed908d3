/*
 * Resets the fragment's paging state for the selected category and starts its first page through
 * loadEpgPage.
 */
package app.browse;

import model.CategoryItem;
import util.RandomHolder;

/** Loads the live page's selected category from its first page. */
public final class LiveActionRunnable implements Runnable {

    public final LiveFragment fragment;
    public final int kind;

    public LiveActionRunnable(LiveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The runnable may run after the fragment has detached, and then it is left alone. An
        // out-of-range selection also does nothing.
        if (fragment.getActivity() == null) return;
        if (fragment.selectedPosition < 0 || fragment.selectedPosition >= fragment.categories.size()) return;
        CategoryItem category = (CategoryItem) fragment.categories.get(fragment.selectedPosition);
        // A running load for the previous category is cancelled, so its page cannot land in the
        // cleared list.
        if (fragment.loadTask != null && fragment.loadTask.isRunning()) fragment.loadTask.cancel();
        fragment.categoryId = category.id;
        fragment.categoryPosition = RandomHolder.getCategoryType(fragment.selectedPosition, fragment.categories);
        fragment.pageNumber = 1;
        fragment.isLoaded = false;
        fragment.isBusy = true;
        fragment.channels.clear();
        // The adapter is dropped along with the list, so the first page's result builds a new
        // adapter instead of notifying an emptied one.
        fragment.streamAdapter = null;
        fragment.channelRecycler.setAdapter(null);
        fragment.loadEpgPage();
    }
}
