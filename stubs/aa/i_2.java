// Stand-in for Firebase In-App Messaging FiamWindowManager under the name the code uses: a holds the shown layout.
package aa;

import android.app.Activity;
import android.graphics.Rect;

public class i_2 {
    /** The layout being shown. */
    public ba.c_2 a;

    /** The window's visible frame insets. */
    public static Rect a(Activity activity) {
        // Returns the visible frame's own bounds, where the library works out insets against the
        // screen size.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
