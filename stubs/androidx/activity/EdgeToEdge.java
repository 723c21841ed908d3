// Stand-in for androidx.activity.EdgeToEdge (AndroidX activity): lets the window draw behind the system bars.
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    private EdgeToEdge() {}

    public static void enable(Activity activity) {
        // Only fitting and bar colours change here; AndroidX's EdgeToEdge also sets bar icon
        // appearance, contrast enforcement and the display cutout mode.
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
