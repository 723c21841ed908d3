/*
 * Row holder for a nested horizontal list, with a child RecyclerView and its CastAdapter. The
 * constructor leaves both null, so they must be assigned before use.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerViewHolder;

public final class NestedListViewHolder extends RecyclerViewHolder {

    public RecyclerView recyclerView;
    public CastAdapter childAdapter;

    public NestedListViewHolder(View itemView) {
        super(itemView);
    }
}
