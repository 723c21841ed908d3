/*
 * A RecyclerView scroll listener. Each forward scroll checks whether the list can still move, and
 * only at its end does it read the owner screen's busy and end flags before posting a load to the
 * main thread. kind, set in the constructor, decides the owner's class and the load: four screens
 * go through ActivityRunnable, and the series screen calls loadSeries directly. Where a flag is
 * set before posting, repeated end-of-list scroll events cannot start a duplicate load.
 */
package app.browse;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ActivityRunnable;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.SeriesActivity;

/**
 * A screen's paged list: as a scroll listener it asks the screen for its next page when the list
 * is scrolled to its end (kind 1 FilterActivity, 2 FilterPlaylistActivity, 3 LiveTvActivity,
 * 4 LiveTvActivityInBackground, 5 SeriesActivity); as a request holder it carries the key a page
 * was requested for.
 */
public class ActivityHolder extends RecyclerView.OnScrollListener {

    public final Object owner;
    public final Object activity;
    public final Object key;
    public final RecyclerView.LayoutManager layoutManager;
    public final int kind;

    /**
     * Scroll constructor. owner must be the screen that matches kind, since onScrolled casts it
     * without checking.
     */
    public ActivityHolder(Object owner, RecyclerView.LayoutManager layoutManager, int kind) {
        this.owner = owner;
        this.activity = owner;
        this.layoutManager = layoutManager;
        this.kind = kind;
        this.key = null;
    }

    /**
     * Request constructor. Its kind is 0, so as a scroll listener it never triggers a load; key is
     * only carried along.
     */
    public ActivityHolder(Object owner, Object key) {
        this.owner = owner;
        this.activity = owner;
        this.key = key;
        this.layoutManager = null;
        this.kind = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scrolling right or down can reach the end. Scrolling back, or a layout pass with
        // both deltas at 0, does nothing.
        if (dy <= 0 && dx <= 0) return;
        // Vertical movement wins: a positive dy tests the vertical end, and otherwise the
        // horizontal one is tested. For example, dx=12 and dy=0 tests canScrollHorizontally(1).
        boolean atEnd = dy > 0 ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
        if (!atEnd) return;
        // The load is posted rather than run at once, so it starts after the current scroll
        // callback returns.
        Handler main = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 1: {
                FilterActivity a = (FilterActivity) owner;
                // Either flag blocks the load. Unlike kinds 2 and 5, nothing is set here before
                // posting.
                if (Boolean.TRUE.equals(a.isBusy) || Boolean.TRUE.equals(a.isLoading)) return;
                main.post(new ActivityRunnable(this, 0));
                break;
            }
            case 2: {
                FilterPlaylistActivity a = (FilterPlaylistActivity) owner;
                // isDirty marks a page in flight (cleared by FilterPlaylistCallback2), categorySelected the end of the list.
                if (Boolean.TRUE.equals(a.isDirty) || Boolean.TRUE.equals(a.categorySelected)) return;
                // Set before posting, so further end-of-list scrolls return early until the result
                // of the page clears the flag.
                a.isDirty = Boolean.TRUE;
                main.post(new ActivityRunnable(this, 1));
                break;
            }
            case 3: {
                LiveTvActivity a = (LiveTvActivity) owner;
                if (Boolean.TRUE.equals(a.isFetching) || Boolean.TRUE.equals(a.isEnd)) return;
                main.post(new ActivityRunnable(this, 2));
                break;
            }
            case 4: {
                LiveTvActivityInBackground a = (LiveTvActivityInBackground) owner;
                if (Boolean.TRUE.equals(a.isLoading)) return;
                main.post(new ActivityRunnable(this, 3));
                break;
            }
            case 5: {
                // isLoading marks the end of the list, hasMorePages a page in flight; from the
                // second page on the grid's adapter is only notified (isLastPage).
                // Favourites, recent and latest (sortOrder 1 to 3) come whole, in one page.
                SeriesActivity a = (SeriesActivity) owner;
                if (a.sortOrder != 0) return;
                if (Boolean.TRUE.equals(a.isLoading) || Boolean.TRUE.equals(a.hasMorePages)) return;
                a.hasMorePages = true;
                a.isLastPage = true;
                // The load-more progress bar may be absent on this screen; a null one is skipped.
                if (a.loadMoreProgressBar != null) a.loadMoreProgressBar.setVisibility(android.view.View.VISIBLE);
                // loadSeries is posted as a method reference on the screen and runs on the main
                // thread.
                main.post(a::loadSeries);
                break;
            }
            default:
                break;
        }
    }
}
