// Stand-in for androidx.customview.widget.ViewDragHelper under the name the code uses: nothing is ever settling.
package b1;

public class e_2 {
    /** continueSettling(true): whether a settle is still running. */
    public boolean f() {
        // Always false, unlike ViewDragHelper, which is true while a settle still runs.
        return false;
    }
}
