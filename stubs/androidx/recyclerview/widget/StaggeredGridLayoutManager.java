// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AndroidX): lays the items out in rows of spanCount.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /** Gap strategy. */
    public int C = 2;

    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this(spanCount);
        this.orientation = orientation;
    }
}
