// Stand-in for androidx.transition.ChangeBounds.ViewBounds (AndroidX transition, renamed package).
package viewbounds;

import android.view.View;

public class PendingBounds {
    public final View view;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int topLeftCount;
    public int bottomRightCount;

    public PendingBounds(View view) {
        this.view = view;
    }
}
