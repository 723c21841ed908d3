/*
 * Answers list, dialog and result events for a SeriesActivity. Selection, reload and refresh call
 * back into the activity, whose categoryList, categoryId and selectedIndex hold the current state.
 * Tapping a series opens its detail screen with id, name, rating and cover as extras. The index
 * given at construction only matters in onSelect.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import app.adapters.PositionCallback;
import app.adapters.PositionListener;
import app.dialog.ChangeCallback;
import app.dialog.ClickCallback;
import model.CategoryItem;
import model.SeriesItem;
import callback.ItemClickListener;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.SeriesActivity;
import result.ActionCallback;
import result.ResultData;

public final class SeriesListener implements ActionCallback, PositionCallback,
        ChangeCallback, ItemClickListener, ClickCallback, PositionListener {

    public final SeriesActivity activity;
    public final int index;

    public SeriesListener(SeriesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        switch (index) {
            // Any index other than 1 lands here: the category at position is selected only if
            // position is in range and its id differs from categoryId, so tapping the current
            // category does nothing.
            default -> {
                if (position >= 0 && position < activity.categoryList.size()) {
                    CategoryItem category = (CategoryItem) activity.categoryList.get(position);
                    if (activity.categoryId == null || !activity.categoryId.equals(category.id)) {
                        activity.selectCategory(category);
                    }
                }
            }
            case 1 -> {
                // Index 1 hands the position straight to categoryLoader, with no range check.
                activity.categoryLoader.select(position);
            }
        }
    }

    @Override
    public void reloadSelected() {
        // selectedIndex must be a valid index into categoryList, or get throws
        // IndexOutOfBoundsException.
        activity.selectCategory((CategoryItem) activity.categoryList.get(activity.selectedIndex));
    }

    @Override
    public void onActivityResult(Object result) {
        ResultData ar = (ResultData) result;
        if (ar.resultCode == Activity.RESULT_OK && ar.data != null) {
            // A successful result with data rebuilds the whole activity instead of reloading one
            // list.
            activity.recreate();
        }
    }

    @Override
    public void refreshList() {
        activity.loadSeries();
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into seriesList; each extra reads the same item again.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", ((SeriesItem) activity.seriesList.get(position)).id);
        intent.putExtra("series_name", ((SeriesItem) activity.seriesList.get(position)).name);
        intent.putExtra("series_rating", ((SeriesItem) activity.seriesList.get(position)).rating);
        intent.putExtra("series_cover", ((SeriesItem) activity.seriesList.get(position)).cover);
        activity.startActivity(intent);
    }
}
