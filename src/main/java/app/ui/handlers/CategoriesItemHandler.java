/*
 * Routes taps and index selection on the category list of CategoriesActivity. onSelect passes the
 * highlighted index to the activity's category adapter. onItemClick opens one of two EPG screens
 * for the tapped category and passes its id and name as extras. The handler keeps only the
 * activity and reads the activity's preferences and lists at click time.
 */
package app.ui.handlers;

import android.content.Intent;

import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import app.adapters.IndexCallback;
import callback.ItemClickListener;

/**
 * Item click and index callback for CategoriesActivity.<br>
 * Handles category row clicks (open EPG) and index selection.
 */
public final class CategoriesItemHandler implements ItemClickListener, IndexCallback {

    public final CategoriesActivity activity;

    public CategoriesItemHandler(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        activity.categoryAdapter.setSelectedIndex(index);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // The preference "is_theme_epg" defaults to 2 when it is absent. A value of 1 opens
        // EPGOneActivity, while 2 and every other value open EPGTwoActivity, so the last two
        // branches give the same screen.
        if (activity.sharedPref.preferences.getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (activity.sharedPref.preferences.getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // position must be within categories, or get() throws.
        intent.putExtra("cat_id",   activity.categories.get(position).id);
        intent.putExtra("cat_name", activity.categories.get(position).name);
        activity.startActivity(intent);
    }
}
