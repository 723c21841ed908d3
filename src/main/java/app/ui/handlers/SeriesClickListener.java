/*
 * Handles click buttons of a SeriesActivity, picked by index: 0 closes the activity, 1 opens the
 * filter dialog for the selected category, 2 opens search on the series page, and any other index
 * opens category filtering through the activity's result launcher.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogUtils;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {

    public final SeriesActivity activity;
    public final int index;

    public SeriesClickListener(SeriesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0 -> activity.finish();
            case 1 -> {
                // The dialog opens only when selectedIndex points inside categoryList; its
                // callback is a SeriesListener with index 4, which takes the default branch of
                // onSelect.
                if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.categoryList.size()) {
                    DialogUtils.showFilterDialog(activity, 3, new SeriesListener(activity, 4));
                }
            }
            case 2 -> {
                Intent intent;
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
            }
            default -> {
                Intent intent;
                intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "series");
                // Going through resultLauncher delivers the filter screen's result back to the
                // activity's registered callback.
                activity.resultLauncher.launch(intent);
            }
        }
    }
}
