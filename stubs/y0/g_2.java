// Stand-in for androidx.core.widget.ListViewAutoScrollHelper under the name the code uses.
package y0;

import android.widget.ListView;

public class g_2 {
    public final a_2 w = new a_2();
    public o.q1_2 y;
    /** Needs a reset, needs a cancel event, animating. */
    public boolean I;
    public boolean J;
    public boolean K;
    /** The list scrolled. */
    public ListView M;

    public g_2(o.q1_2 list) {
        this.y = list;
        this.M = list;
    }

    /** shouldAnimate: whether the list can scroll further. */
    public boolean e() {
        return M != null && (M.canScrollList(1) || M.canScrollList(-1));
    }
}
