package app.loader;

import android.view.View;

import actions.ActionRunnable;

import app.adapters.MovieCardAdapter;

import data.LogoutTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.MovieLoadCallback;

import model.MovieItem;

import lantevik.streambox.activity.MovieActivity;

import tasks.AsyncTaskBase;

/**
 * Lists the stored movies of one playlist group (the query) on a background thread and hands
 * them to MovieActivity, which appends them to movieList.
 */
public final class MovieLoadTask extends AsyncTaskBase {

    public final LogoutTask prefs;
    public final int listMode;
    public final String query;
    public final ArrayList<MovieItem> results = new ArrayList<>();
    public final MovieLoadCallback callback;

    public MovieLoadTask(MovieActivity activity, String query, MovieLoadCallback callback) {
        this.callback = callback;
        // A null query becomes "", the group of the movies that have none.
        this.query = query == null ? "" : query.trim();

        // Hamesha 1 hi rahega
        this.listMode = 1;
        this.prefs = new LogoutTask(activity, 0);

    }

    @Override
    public final String doInBackground(Object param) {
        try {
            List<MovieItem> allItems = prefs.getMoviesByCategory(query);
            // new ArrayList copies the list. A null from getMoviesByCategory throws here, and the
            // task returns "0".
            ArrayList<MovieItem> source = new ArrayList<>(allItems);

            // 🔴 Safety Check: Agar source kholi hai
            if (source.isEmpty()) {
                return "0";
            }

            List<MovieItem> matches = new ArrayList<>();

            for (MovieItem item : source) {
                if (item == null) continue;

                // Every movie of the group is kept: the group was applied when the list was read.
                matches.add(item);
            }

            // --- Reverse order if enabled ---
            try {
                // A null flag throws on unboxing and is swallowed, so the source order is kept.
                Boolean reversed = prefs.getBoolean("movie_order");
                if (reversed) {
                    Collections.reverse(matches);
                }
            } catch (Exception e) {
            }

            // --- Load to Output List ---
            // The constructor fixes listMode at 1, so this always runs.
            if (listMode == 1) {
                results.addAll(matches);
            }
            // Returns "1" even with zero matches; onPostExecute then shows the empty view only if
            // movieList is still empty.
            return "1";
        } catch (Exception e) {
        }
        return "0";
    }

    @Override
    public final void onPreExecute() {
        if (callback != null) {
            MovieActivity ctx = (MovieActivity) callback.activity;
            // Sirf tab loader dikhao jab first page load ho rahi ho (list khali ho)
            if (ctx.movieList.isEmpty()) {
                ctx.progressBar.setVisibility(View.VISIBLE);
                ctx.emptyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPostExecute(Object output) {
        String result = (String) output;
        if (callback == null) return;

        String requestedCategoryId = (String) callback.categoryId;
        MovieActivity activity = (MovieActivity) callback.activity;
        // A result for a category that is no longer selected is dropped. loading is still cleared
        // so the next load can start.
        if (!requestedCategoryId.equals(activity.selectedId)) {
            activity.loading = false;
            return;
        }

        if (activity.isFinishing()) {
            activity.loading = false;
            return;
        }

        activity.progressBar.setVisibility(View.GONE);
        activity.lastLoading = true;
        activity.loading = false;

        if ("1".equals(result)) {
            ArrayList<MovieItem> newMovies = results;
            if (newMovies == null || newMovies.isEmpty()) {
                // Yahan hum wo condition handle kar rahe hain: Agar naye movies nahi mili
                if (activity.movieList.isEmpty()) {
                    // Agar page 1 par hi data nahi mila toh empty icon dikhao
                    MovieActivity.updateEmptyView(activity);
                }
            } else {
                // The size is taken before addAll so the insert range starts at the old end.
                // Example: 30 existing plus 15 new notifies (30, 15).
                int currentSize = activity.movieList.size();
                activity.movieList.addAll(newMovies);

                // The adapter wraps movieList itself, so later batches need only the addAll above
                // plus a range notification.
                if (activity.adapter == null) {
                    // Pehli baar adapter create karein agar null hai
                    activity.adapter = new MovieCardAdapter(activity, activity.movieList, new ActionRunnable(callback, 23));
                    activity.movieRecycler.setAdapter(activity.adapter);
                    activity.movieRecycler.requestFocus();
                    MovieActivity.updateEmptyView(activity);
                } else {
                    // Notify RecyclerView ki naye items add hue hain
                    activity.adapter.notifyItemRangeInserted(currentSize, newMovies.size());
                }
            }
        } else {
            if (activity.movieList.isEmpty()) {
                MovieActivity.updateEmptyView(activity);
            }
        }
    }
}
