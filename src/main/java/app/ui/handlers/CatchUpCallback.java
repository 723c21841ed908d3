/*
 * Handles the catch-up category list. Selecting a position forwards it to the activity's
 * selectionHelper, and clicking opens CatchUpLiveActivity for that category.
 */
package app.ui.handlers;

import android.content.Intent;

import app.adapters.IndexCallback;
import callback.ItemClickListener;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;

public final class CatchUpCallback implements ItemClickListener, IndexCallback {
    public final CatchUpActivity activity;

    public CatchUpCallback(CatchUpActivity catchUpActivity) {
        this.activity = catchUpActivity;
    }

    @Override
    public void onSelect(int position) {
        this.activity.selectionHelper.select(position);
    }

    @Override
    public void onItemClick(int position) {
        CatchUpActivity catchUpActivity = this.activity;
        Intent intent = new Intent(catchUpActivity, CatchUpLiveActivity.class);
        // position must be a valid index into categories, or get throws. The id and name travel as
        // the "cat_id" and "cat_name" extras.
        intent.putExtra("cat_id", catchUpActivity.categories.get(position).id);
        intent.putExtra("cat_name", catchUpActivity.categories.get(position).name);
        catchUpActivity.startActivity(intent);
    }
}
