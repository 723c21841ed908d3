/*
 * Click listener for SearchActivity: index 0 finishes the activity and every other index runs
 * performSearch. One class thus serves two buttons, told apart by index.
 */
package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int index;

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            default:
                activity.performSearch();
                break;
        }
    }
}
