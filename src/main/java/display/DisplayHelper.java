/*
 * Holds only a weak reference to the current activity, so keepScreenOn can flag its window without
 * keeping a finished activity in memory. keepScreenOn does nothing when the activity was
 * collected, was never set or has no window.
 */
package display;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen of the shown activity on. ActivityThemeHelper records the activity whose window
 * it set up last, which is the one in front.
 */
public final class DisplayHelper {

    public static WeakReference<Activity> current = new WeakReference<>(null);

    private DisplayHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void keepScreenOn() {
        Activity activity = current.get();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
