// Stand-in for androidx.core API-level helpers under the name the code uses (AppOps check, window insets handling).
package s0;

import android.app.AppOpsManager;
import android.view.Window;

public final class s1_2 {
    private s1_2() {}

    /** Mode of the picture-in-picture op for the given uid and package. */
    public static int a(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }

    /** Lets the window's content draw behind the system bars. */
    public static void i(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
