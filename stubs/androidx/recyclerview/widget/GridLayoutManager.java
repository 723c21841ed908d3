// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX): lays the items out in rows of spanCount.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        this(spanCount);
    }

    /** Constructor taking the span count. */
    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        // Counts below 1 become 1 here, while AndroidX throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        if (recyclerView != null) recyclerView.rebuild();
    }

    /** Short name for setSpanCount. */
    public void s1(int spanCount) {
        setSpanCount(spanCount);
    }
}
