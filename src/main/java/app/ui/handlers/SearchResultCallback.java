/*
 * Connects a search request to the result list of SearchActivity. onStart shows the progress bar
 * and hides the empty view and the list. onEnd builds the adapter for the content type chosen by
 * index: 0 gives series cards, 1 movie cards, and any other value live channels. Each adapter gets
 * a SearchItemCallbacks of mode 1, 2 or 0 over the same list. A status other than "1" and an empty
 * list both end in the empty state with a no-data toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import java.util.ArrayList;

import app.adapters.ChannelAdapter;
import app.adapters.MovieCardAdapter;
import adapter.MovieClickListener;
import adapter.SeriesClickListener;
import callback.ContentListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SearchActivity;

public final class SearchResultCallback implements ContentListener {

    public final int index;
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // All three branches run the same steps; index matters only in onEnd.
        switch (index) {
            case 0:
                //MovieCardAdapter
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                //MovieCardAdapter
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            default:
                //ChannelAdapter
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onEnd(String status, ArrayList arrayList) {
        switch (index) {
            case 0:
                //MovieCardAdapter
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    // Only status "1" counts as success; any other value is handled like a failed
                    // search.
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.showEmptyState(true);
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // SearchItemCallbacks implements several listener types, so the cast
                            // picks the one MovieCardAdapter receives. Mode 1 makes a click open
                            // series details through onSelect.
                            MovieCardAdapter movieCardAdapter = new MovieCardAdapter(activity, arrayList, (SeriesClickListener) new SearchItemCallbacks(activity, arrayList, 1));
                            activity.recyclerView.setAdapter(movieCardAdapter);
                            activity.showEmptyState(false);
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        activity.showEmptyState(true);
                    }
                }
                break;
            case 1:
                //MovieCardAdapter
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.showEmptyState(true);
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // Here the cast is MovieClickListener and the mode is 2, so clicks
                            // take the movie branch of onSelect.
                            MovieCardAdapter movieCardAdapter = new MovieCardAdapter(activity, arrayList, (MovieClickListener) new SearchItemCallbacks(activity, arrayList, 2));
                            activity.recyclerView.setAdapter(movieCardAdapter);
                            activity.showEmptyState(false);
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        activity.showEmptyState(true);
                    }
                }
                break;
            default:
                //ChannelAdapter
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.showEmptyState(true);
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        } else {
                            // ChannelAdapter gets the callbacks in mode 0, whose onLiveClick casts
                            // entries to StreamItem.
                            ChannelAdapter liveStreamsAdapter = new ChannelAdapter(arrayList, new SearchItemCallbacks(activity, arrayList, 0));
                            activity.recyclerView.setAdapter(liveStreamsAdapter);
                            activity.showEmptyState(false);
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                        activity.showEmptyState(true);
                    }
                }
                break;
        }
    }
}
