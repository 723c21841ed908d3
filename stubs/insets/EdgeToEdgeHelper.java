// Stand-in for androidx.core.view.WindowCompat (AndroidX core) under its renamed package: the window draws behind the system bars.
package insets;

import android.os.Build;
import android.view.Window;

public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {}

    public static void apply(Window window) {
        // Below API 30 this does nothing, unlike WindowCompat.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
    }
}
