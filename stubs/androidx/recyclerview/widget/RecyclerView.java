// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX): creates, binds and adds its holders' views (no recycling, no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import e5.c0_2;
import e5.c1_2;
import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    private c0_2 adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            setOrientation(layoutManager.orientation);
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(c0_2 adapter) {
        if (this.adapter != null) this.adapter.mAttached.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.mAttached.add(this);
        rebuild();
    }

    public c0_2 getAdapter() {
        return adapter;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setHasFixedSize(boolean fixed) {}

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Short name for addOnScrollListener. */
    public void j(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /** Scrolls the content and tells the scroll listeners. */
    @Override
    public void scrollBy(int dx, int dy) {
        super.scrollBy(dx, dy);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Jumps at once, unlike AndroidX, which animates the scroll.
        scrollBy(dx, dy);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    /**
     * Decorations are ignored here, so nothing is drawn or offset, while AndroidX keeps and
     * applies them.
     */
    public void addItemDecoration(ItemDecoration decoration) {}

    public void scrollToPosition(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h != null) h.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, h.itemView.getWidth(), h.itemView.getHeight()));
    }

    /** Short name for scrollToPosition. */
    public void g0(int position) {
        scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** The holder shown for a position, typed as the caller expects (the adapter's holder type), or null. */
    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> T findViewHolderForAdapterPosition(int position) {
        // Every item has a holder here, so any position below the item count gives one, while
        // AndroidX gives null for items that are not laid out.
        return position >= 0 && position < holders.size() ? (T) holders.get(position) : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h;
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? -1 : h.position;
    }

    /** Throws away the shown views and creates, binds and adds one holder per adapter item. */
    public void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) return;
        int span = layoutManager.spanCount;
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            ViewGroup parent = this;
            if (span > 1) {
                if (pos % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(getOrientation() == VERTICAL ? HORIZONTAL : VERTICAL);
                    addView(row);
                }
                parent = row;
            }
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            holder.itemViewType = type;
            holder.position = pos;
            holder.ownerRecyclerView = this;
            adapter.dispatchBind(holder, pos);
            holders.add(holder);
            if (holder.itemView.getParent() == null) parent.addView(holder.itemView);
        }
    }

    /** Binds the holder at a position again. */
    public void rebind(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h == null || adapter == null || position >= adapter.getItemCount()) {
            rebuild();
            return;
        }
        adapter.dispatchBind(h, position);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public abstract static class Adapter<VH extends ViewHolder> extends c0_2 {
        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The renamed adapter's bind, for holders of the renamed type. */
        @Override
        public final void onBindViewHolder(c1_2 holder, int position) {
            onBindViewHolder((VH) (ViewHolder) holder, position);
        }

        @Override
        public void dispatchBind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;
        RecyclerView ownerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * All five position getters return the bound index; in AndroidX, adapter and layout
         * positions can differ while changes are pending.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = VERTICAL;
        int spanCount = 1;

        /** Short name for assertNotInLayoutOrScroll. */
        public void c(String message) {}

        /** Short name for requestLayout. */
        public void o0() {
            // Rebuilds every holder at once, so all views are created anew, while AndroidX only
            // schedules a layout pass.
            if (recyclerView != null) recyclerView.rebuild();
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
    }

    public abstract static class OnScrollListener {
        /**
         * Never called by this stub, since the scroll state never changes; AndroidX calls it on
         * dragging, settling and idle.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
