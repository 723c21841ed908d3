/*
 * Background task that loads one batch of live streams (mode 0) or movies (mode 1) into items.
 * contentType chooses the source. Favourites and recent items come whole from AdsHelper. Latest
 * items are sorted and capped at 50. Any other value takes one page of the category's list from
 * LogoutTask. In mode 0, onPostExecute hands the "1"/"0" result and items to a ContentListener. In
 * mode 1 it updates the MovieActivity held by an ActivityHolder, adding to its list, adapter, page
 * counter and loading flags.
 */
package app.loader;

import android.content.Context;
import android.view.View;

import app.adapters.MovieCardAdapter;

import actions.ActionRunnable;

import callback.ContentListener;

import app.browse.ActivityHolder;


import java.util.ArrayList;
import java.util.Collections;

import lantevik.streambox.activity.MovieActivity;

import recycler.RecyclerAdapter;

import sort.SortComparator;

import data.AdsHelper;
import data.LogoutTask;

import tasks.AsyncTaskBase;

public final class StreamPageLoader extends AsyncTaskBase {
    // 0 loads live streams, 1 loads movies for the movie screen
    public final int mode;
    public final LogoutTask api;
    // 1 = favourites, 2 = recent, 3 = latest, else the given category
    public final int contentType;
    /**
     * One-based; page 1 starts at index 0.
     */
    public final int page;
    public final int pageSize;
    public final String categoryId;
    // listener in mode 0, activity holder in mode 1
    public final Object source;
    /**
     * Filled in doInBackground and read on the main thread in onPostExecute.
     */
    public final ArrayList items = new ArrayList<>();
    public final AdsHelper dataSource;

    public StreamPageLoader(Context context, int page, String categoryId, int contentType, ContentListener listener) {
        this.mode = 0;
        this.pageSize = 15;
        this.source = listener;
        this.contentType = contentType;
        this.categoryId = categoryId;
        this.page = page;
        this.api = new LogoutTask(context, 0);
        this.dataSource = new AdsHelper(context);
    }

    @Override
    public final String doInBackground(Object obj) {

        int type = contentType;
        switch (mode) {
            case 0: {
                try {
                    if (type == 1) {
                        // getBoolean's result is unboxed here, so a null value throws and the
                        // catch turns it into "0".
                        this.items.addAll(this.dataSource.getStreams("fav_live", this.api.getBoolean("live_order").booleanValue()));
                        return "1";
                    }
                    if (type == 2) {
                        this.items.addAll(this.dataSource.getStreams("recent_live", this.api.getBoolean("live_order").booleanValue()));
                        return "1";
                    }
                    // Type 3 means latest streams; any value other than 1, 2 and 3 pages through
                    // the given category.
                    if (type != 3) {
                        ArrayList categoryStreams = new ArrayList<>(this.api.getStreamsByCategory(categoryId));
                        if (!categoryStreams.isEmpty()) {
                            // Order is flipped only when live_order is false; true or null keeps
                            // the fetched order.
                            if (Boolean.FALSE.equals(this.api.getBoolean("live_order"))) {
                                Collections.reverse(categoryStreams);
                            }
                            if (!categoryStreams.isEmpty()) {
                                // Example: page 2 with pageSize 15 and 40 streams gives index 15
                                // and min 30, so items 15 to 29; a page beyond the end adds
                                // nothing yet still returns "1".
                                int index = (page - 1) * pageSize;
                                int min = Math.min(index + pageSize, categoryStreams.size());
                                while (index < min) {
                                    this.items.add(categoryStreams.get(index));
                                    index++;
                                }
                            }
                            return "1";
                        }
                    } else {
                        ArrayList latestStreams = new ArrayList<>(this.api.getLatestStreams());
                        if (!latestStreams.isEmpty()) {
                            addRecentItems(latestStreams);
                            return "1";
                        }
                    }
                } catch (Exception e) {
                }
                // Reached on an empty list or any exception.
                return "0";
            }
            default: {
                try {
                    if (type == 1) {
                        this.items.addAll(this.dataSource.getMovies("fav_movie", this.api.getBoolean("movie_order").booleanValue()));
                        return "1";
                    }
                    if (type == 2) {
                        this.items.addAll(this.dataSource.getMovies("recent_movie", this.api.getBoolean("movie_order").booleanValue()));
                        return "1";
                    }
                    if (type != 3) {
                        // Same paging rules as mode 0, but with the movie_order flag and the page
                        // size set by the movie constructor.
                        ArrayList categoryMovies = new ArrayList<>(this.api.getMoviesByCategory(categoryId));
                        if (!categoryMovies.isEmpty()) {
                            if (Boolean.FALSE.equals(this.api.getBoolean("movie_order"))) {
                                Collections.reverse(categoryMovies);
                            }
                            if (pageSize <= 0) {
                                this.items.addAll(categoryMovies);
                                return "1";
                            }
                            // Example: page 3 with pageSize 30 and 70 movies gives index 60 and
                            // min 70, so ten movies are added; an index at or past the end adds
                            // none.
                            int index = (page - 1) * pageSize;
                            if (index < categoryMovies.size()) {
                                int min = Math.min(index + pageSize, categoryMovies.size());
                                while (index < min) {
                                    this.items.add(categoryMovies.get(index));
                                    index++;
                                }
                            }
                            return "1";
                        }
                    } else {
                        ArrayList latestMovies = new ArrayList<>(this.api.getLatestMovies());
                        if (!latestMovies.isEmpty()) {
                            // Sorted with comparator 2, reversed, and capped at 50; the
                            // movie_order flip then acts only on the kept items.
                            Collections.sort(latestMovies, new SortComparator(2));
                            Collections.reverse(latestMovies);
                            for (int i = 0; i < Math.min(50, latestMovies.size()); i++) {
                                this.items.add(latestMovies.get(i));
                            }
                            if (Boolean.FALSE.equals(this.api.getBoolean("movie_order"))) {
                                Collections.reverse(this.items);
                            }
                            return "1";
                        }
                    }
                } catch (Exception e) {
                }
                return "0";
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0: {
                String s = (String) obj;
                ((ContentListener) this.source).onEnd(s, this.items);
                return;
            }
            default: {
                String s = (String) obj;
                // The holder carries the request key and the owning MovieActivity; comparing the
                // key with selectedId means only the current request touches the views.
                ActivityHolder activityHolder = (ActivityHolder) this.source;
                String key = (String) activityHolder.key;
                MovieActivity movieActivity = (MovieActivity) activityHolder.owner;
                // results of an outdated request are dropped
                if (!key.equals(movieActivity.selectedId)) {
                    // Every branch below clears loading, so the activity can start another request
                    // whatever the outcome.
                    movieActivity.loading = Boolean.FALSE;
                } else if (movieActivity.isFinishing()) {
                    movieActivity.loading = Boolean.FALSE;
                } else {
                    movieActivity.progressBar.setVisibility(View.GONE);
                    movieActivity.loadMoreProgress.setVisibility(View.GONE);
                    // Once lastLoading is set, later results only clear loading and add nothing.
                    if (Boolean.TRUE.equals(movieActivity.lastLoading)) {
                        movieActivity.loading = Boolean.FALSE;
                    } else {
                        if ("1".equals(s)) {
                            if (this.items != null && !this.items.isEmpty()) {
                                // start is the list size before adding, so e.g. 30 existing rows
                                // plus 30 new ones notify positions 30 to 59.
                                int start = movieActivity.movieList.size();
                                movieActivity.movieList.addAll(this.items);
                                RecyclerAdapter recyclerAdapter = movieActivity.adapter;
                                // The first non-empty page builds the adapter on movieList, binds
                                // it, focuses the recycler and refreshes the empty view; the
                                // ActionRunnable gets the holder and code 22.
                                if (recyclerAdapter == null) {
                                    MovieCardAdapter movieCardAdapter = new MovieCardAdapter(movieActivity, movieActivity.movieList, new ActionRunnable(activityHolder, 22));
                                    movieActivity.adapter = movieCardAdapter;
                                    movieActivity.movieRecycler.setAdapter(movieCardAdapter);
                                    movieActivity.movieRecycler.requestFocus();
                                    MovieActivity.updateEmptyView(movieActivity);
                                } else {
                                    recyclerAdapter.notifyItemRangeInserted(start, this.items.size());
                                }
                                // page advances only when a page brought items.
                                movieActivity.page++;
                            } else {
                                if (movieActivity.movieList.isEmpty()) {
                                    MovieActivity.updateEmptyView(movieActivity);
                                }
                                // A successful but empty page marks the end of the list.
                                movieActivity.lastLoading = Boolean.TRUE;
                            }
                        } else if (movieActivity.movieList.isEmpty()) {
                            MovieActivity.updateEmptyView(movieActivity);
                        }
                        movieActivity.loading = Boolean.FALSE;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                ((ContentListener) this.source).onStart();
                return;
            default: {
                MovieActivity movieActivity = (MovieActivity) ((ActivityHolder) this.source).owner;
                // Only the first load shows the full-screen progress bar and hides the empty view;
                // later pages leave these views as they are.
                if (movieActivity.movieList.isEmpty()) {
                    movieActivity.progressBar.setVisibility(View.VISIBLE);
                    movieActivity.emptyContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    public StreamPageLoader(MovieActivity movieActivity, int page, String categoryId, int contentType, ActivityHolder source) {
        this.mode = 1;
        this.source = source;
        this.contentType = contentType;
        this.categoryId = categoryId;
        this.page = page;
        // Movie screen pages hold 30 items, against 15 for live streams.
        this.pageSize = 30;
        this.api = new LogoutTask(movieActivity, 0);
        this.dataSource = new AdsHelper(movieActivity);
    }

    // keeps at most the 50 newest streams
    public void addRecentItems(ArrayList arrayList) {
        // Sorted with comparator 1 and reversed before the copy; a false live_order then flips
        // only the kept items.
        Collections.sort(arrayList, new SortComparator(1));
        Collections.reverse(arrayList);
        for (int i = 0; i < arrayList.size(); i++) {
            this.items.add(arrayList.get(i));
            // Stops right after adding index 49, so at most 50 items are copied.
            if (i == 49) {
                break;
            }
        }
        if (Boolean.FALSE.equals(this.api.getBoolean("live_order")) && !this.items.isEmpty()) {
            Collections.reverse(this.items);
        }
    }
}
