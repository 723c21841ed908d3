/*
 * Opens a listing screen for the category of the row under holder. Mode 0 starts MovieActivity
 * with pageType "online", any other mode starts SeriesActivity, and both pass the category id as
 * "cat_id".
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import model.MovieItem2;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class CategoryClickListener implements View.OnClickListener {

    public final int mode;
    public final FilterAdapter adapter;
    public final ExpandableViewHolder holder;

    public CategoryClickListener(FilterAdapter adapter, ExpandableViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                // The category is read from adapter.items at tap time using holder.b(), so it
                // follows whatever item is in that row now. adapter.context must be a Context.
                intent.putExtra("cat_id", ((MovieItem2) adapter.items.get(holder.b())).categoryId);
                context.startActivity(intent);
            }
            default -> {
                Context context = (Context) adapter.context;

                Intent intent = new Intent(context, SeriesActivity.class);
                intent.putExtra("cat_id", ((MovieItem2) adapter.items.get(holder.b())).categoryId);
                context.startActivity(intent);
            }
        }
    }
}
