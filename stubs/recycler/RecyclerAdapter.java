// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under a renamed name (AndroidX): the type the app's code names for any adapter; RecyclerView.Adapter is expected to extend it.
package recycler;

public abstract class RecyclerAdapter {

    public abstract int getItemCount();

    public abstract void notifyDataSetChanged();

    public abstract void notifyItemChanged(int position);

    public abstract void notifyItemRangeInserted(int positionStart, int itemCount);
}
