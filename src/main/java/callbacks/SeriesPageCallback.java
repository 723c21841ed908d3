/*
 * Reuses SeriesLoadCallback and only overrides onStart to pick which progress bar a page request
 * shows.
 */
package callbacks;

import android.view.View;

import listeners.SeriesLoadCallback;
import lantevik.streambox.activity.SeriesActivity;

/** A series page request (SeriesLoadTask) for one category key: shows the matching progress bar. */
public final class SeriesPageCallback extends SeriesLoadCallback {

    public final int code;

    public SeriesPageCallback(int code, SeriesActivity activity, String categoryId) {
        super(activity, categoryId);
        this.code = code;
    }

    @Override
    public void onStart() {
        SeriesActivity a = (SeriesActivity) activity;
        // A null or empty list means the first page, so the full progress bar shows; later pages
        // use the load-more bar when the layout has one.
        if (a.seriesList == null || a.seriesList.isEmpty()) {
            a.progressBar.setVisibility(View.VISIBLE);
        } else if (a.loadMoreProgressBar != null) {
            a.loadMoreProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
