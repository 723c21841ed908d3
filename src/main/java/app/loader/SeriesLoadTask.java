/*
 * Loads one page of series for SeriesActivity from the source chosen by mode and appends it to the
 * activity's seriesList. Modes 1 and 2 read the lists named fav_series and recent_series through
 * AdsHelper, mode 3 takes 50 of all series after sorting with SortComparator(3), and any other
 * mode pages a category's series 15 at a time. onPostExecute drops the result if the activity is
 * finishing or shows another category, then builds a new adapter or notifies the existing one,
 * depending on the activity's isLastPage flag.
 */
package app.loader;

import android.view.View;

import app.adapters.MovieCardAdapter;

import data.AdsHelper;
import data.LogoutTask;

import app.ui.handlers.SeriesListener;

import java.util.ArrayList;
import java.util.Collections;

import listeners.SeriesLoadCallback;

import model.SeriesItem;

import lantevik.streambox.activity.SeriesActivity;

import sort.SortComparator;

import tasks.AsyncTaskBase;

public final class SeriesLoadTask extends AsyncTaskBase {

    public final SeriesLoadCallback holder;
    public final int mode;
    public final String categoryId;
    public final LogoutTask prefs;
    public final AdsHelper db;
    /**
     * 1-based page number for the default mode; page 1 covers items 0 to 14.
     */
    public final int page;
    public final ArrayList<SeriesItem> results = new ArrayList<>();

    public SeriesLoadTask(SeriesActivity activity, int page, String categoryId, int mode, SeriesLoadCallback holder) {
        this.holder = holder;
        this.mode = mode;
        this.categoryId = categoryId;
        this.page = page;
        this.prefs = new LogoutTask(activity, 0);
        this.db = new AdsHelper(activity);
    }

    @Override
    public final String doInBackground(Object param) {
        try {
            switch (mode) {
                default: {
                    ArrayList<SeriesItem> all = new ArrayList<>(prefs.getSeries(categoryId));
                    if (all.isEmpty()) return "0";

                    // Only an explicit FALSE reverses; a null setting keeps the stored order.
                    if (Boolean.FALSE.equals(prefs.getBoolean("series_order"))) Collections.reverse(all);
                    // Example: page 3 gives start 30 and items 30 to 44, or fewer at the end; a
                    // start equal to the size gives an empty page with "1", while a larger start
                    // or a page below 1 makes subList throw, and the task returns "0".
                    int start = (page - 1) * 15;
                    results.addAll(all.subList(start, Math.min(start + 15, all.size())));
                    return "1";
                }
                case 1: {
                    results.addAll(db.loadSeries("fav_series", prefs.getBoolean("series_order")));
                    return "1";
                }
                case 2: {
                    results.addAll(db.loadSeries("recent_series", prefs.getBoolean("series_order")));
                    return "1";
                }
                case 3: {
                    ArrayList<SeriesItem> all = new ArrayList<>(prefs.getAllSeries());
                    if (all.isEmpty()) return "0";
                    // Sorting and then reversing puts the 50 that sort last under
                    // SortComparator(3) first, in reverse order; with series_order FALSE those 50
                    // are flipped back.
                    Collections.sort(all, new SortComparator(3));
                    Collections.reverse(all);
                    results.addAll(all.subList(0, Math.min(50, all.size())));
                    if (Boolean.FALSE.equals(prefs.getBoolean("series_order"))) {
                        if (!results.isEmpty()) Collections.reverse(results);
                    }
                    return "1";
                }
            }
        } catch (Exception e) {
        }
        return "0";
    }

    @Override
    public final void onPreExecute() {
        // holder must be non-null; onPostExecute also reads the activity and the requested
        // category from it.
        holder.onStart();
    }

    @Override
    public final void onPostExecute(Object output) {
        String result = (String) output;
        SeriesActivity activity = (SeriesActivity) holder.activity;
        // A result for a category the activity no longer shows is discarded before any view
        // changes, so its progress bars stay as they are.
        if (activity.isFinishing() || !((String) holder.categoryId).equals(activity.categoryId)) return;
        
        activity.progressBar.setVisibility(View.GONE);
        if (activity.loadMoreProgressBar != null) activity.loadMoreProgressBar.setVisibility(View.GONE);
        
        // The result is applied only while isLoading is FALSE; an empty successful page sets it to
        // true, so results that arrive while it stays true are ignored here.
        if (Boolean.FALSE.equals(activity.isLoading)) {
            if (result.equals("1")) {
                if (results.isEmpty()) {
                    activity.isLoading = true;
                    activity.updateEmptyView();
                } else {
                    activity.seriesList.addAll(results);
                    activity.currentPage++;

                    // With isLastPage FALSE, the adapter is rebuilt over the whole list; otherwise
                    // the existing adapter is notified.
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        activity.seriesAdapter = new MovieCardAdapter(activity, activity.seriesList, new SeriesListener(activity, 1));
                        activity.seriesRecyclerView.setAdapter(activity.seriesAdapter);
                        activity.seriesRecyclerView.requestFocus();
                        activity.updateEmptyView();
                    } else {
                        // Example: with 15 items shown and 15 loaded, the list holds 30 and 15
                        // items are inserted at position 15.
                        activity.seriesAdapter.notifyItemRangeInserted(activity.seriesList.size() - results.size(), results.size());
                    }
                }
            } else {
                activity.updateEmptyView();
            }
            activity.hasMorePages = Boolean.FALSE;
        }
    }
}
