// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under the name the code uses: the base of every adapter (RecyclerView.Adapter extends it).
package e5;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public abstract class c0_2<VH extends c1_2> extends recycler.RecyclerAdapter {
    public final ArrayList<RecyclerView> mAttached = new ArrayList<>();
    private boolean stableIds;

    @Override
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /** Binds a holder this adapter created. */
    @SuppressWarnings("unchecked")
    public void dispatchBind(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1L;
    }

    public void setHasStableIds(boolean hasStableIds) {
        // No check here; RecyclerView throws when observers are registered.
        stableIds = hasStableIds;
    }

    public final boolean hasStableIds() {
        return stableIds;
    }

    @Override
    public final void notifyDataSetChanged() {
        for (RecyclerView rv : new ArrayList<>(mAttached)) rv.rebuild();
    }

    @Override
    public final void notifyItemChanged(int position) {
        for (RecyclerView rv : new ArrayList<>(mAttached)) rv.rebind(position);
    }

    public final void notifyItemRangeChanged(int start, int count) {
        // Rebuilds every attached list, as the insert and remove notices below also do;
        // RecyclerView updates only the given items.
        notifyDataSetChanged();
    }

    public final void notifyItemInserted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public final void notifyItemRangeInserted(int start, int count) {
        notifyDataSetChanged();
    }

    public final void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    public final void notifyItemRangeRemoved(int start, int count) {
        notifyDataSetChanged();
    }
}
