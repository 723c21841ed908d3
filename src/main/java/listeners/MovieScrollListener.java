/*
 * Watches the movie grid's scrolling and starts the next page load for MovieActivity through the
 * main-thread handler. It reads and writes MovieActivity's filterType, loading, lastLoading and
 * loadMoreProgress, state it shares with the page loader.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ActivityRunnable;
import lantevik.streambox.activity.MovieActivity;

/**
 * The movie grid's endless scroll: kind 1 asks MovieActivity for its next page once the grid is
 * scrolled to its end and no load is running.
 */
public final class MovieScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    /** The screen. */
    public final Object screen;
    public final RecyclerView.LayoutManager layoutManager;

    public MovieScrollListener(int kind, Object screen, RecyclerView.LayoutManager layoutManager) {
        this.kind = kind;
        this.screen = screen;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward or sideways moves (dy of 0 or less) are ignored, and so is any position from
        // which the grid can still scroll down.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return;
        if (kind == 1 && screen instanceof MovieActivity) {
            MovieActivity activity = (MovieActivity) screen;
            // Favourites, recent and latest (filter types 1 to 3) come whole, in one page.
            if (activity.filterType != 0) return;
            // A null flag counts as false; a set lastLoading also stops any further load.
            if (Boolean.TRUE.equals(activity.loading) || Boolean.TRUE.equals(activity.lastLoading)) return;
            // Set before posting, so the many onScrolled calls at the end of the grid post only
            // one load.
            activity.loading = Boolean.TRUE;
            activity.loadMoreProgress.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).post(new ActivityRunnable(this, 5));
        }
    }
}
