/*
 * Row holder that carries only the item view, with no child view references.
 */
package app.adapters;

import android.view.View;

import recycler.RecyclerViewHolder;

public final class PlaceholderViewHolder extends RecyclerViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
