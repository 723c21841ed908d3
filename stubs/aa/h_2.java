// Stand-in for Firebase In-App Messaging's window swipe-dismiss listener under the name the code uses: touches pass through.
package aa;

import android.view.WindowManager;

public class h_2 extends r {
    public h_2(android.view.View view, ta.c_2 callbacks, WindowManager.LayoutParams params, WindowManager manager, ba.c_2 binding) {
        // The params, window manager and binding are dropped, so a swipe never moves the window as
        // the library's listener does.
        super(view, callbacks);
    }
}
