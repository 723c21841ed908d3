/*
 * Starts the next EPG page load when a downward scroll reaches the bottom of the channel grid. The
 * fragment's isBusy and isLoaded flags allow only one load at a time and none once isLoaded is
 * true.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;

/** The live page's channel grid: scrolled to its end, the next page of the category loads. */
public final class LiveScrollListener extends RecyclerView.OnScrollListener {

    public final LiveFragment fragment;
    public final RecyclerView.LayoutManager layoutManager;
    public final int kind;

    public LiveScrollListener(LiveFragment fragment, RecyclerView.LayoutManager layoutManager, int kind) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero or less is an upward scroll or a layout pass. When canScrollVertically(1)
        // is false, the end of the grid has been reached.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return;
        if (Boolean.TRUE.equals(fragment.isBusy) || Boolean.TRUE.equals(fragment.isLoaded)) return;
        // Set before the load starts, so scroll events that arrive during the load return early.
        fragment.isBusy = true;
        fragment.loadEpgPage();
    }
}
