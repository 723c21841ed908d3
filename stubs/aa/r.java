// Stand-in for Firebase In-App Messaging SwipeDismissTouchListener under the name the code uses: touches pass through.
package aa;

import android.view.MotionEvent;
import android.view.View;

public class r implements View.OnTouchListener {
    public final View view;
    public final ta.c_2 callbacks;

    public r(View view, ta.c_2 callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
