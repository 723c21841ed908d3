/*
 * Static forwards, each passing its activity unchanged to the matching ActivityThemeHelper method
 * with no checks of its own; the class cannot be instantiated.
 */
package q5;

import android.app.Activity;

import theme.ActivityThemeHelper;

/**
 * ActivityThemeHelper under its short name.
 */
public final class b_2 {

    /**
     * Throws, so the forwards can only be used statically.
     */
    private b_2() {
        throw new IllegalStateException("Utility class");
    }

    /** applyTheme. */
    public static void W(Activity activity) {
        ActivityThemeHelper.applyTheme(activity);
    }

    /** setupWindow. */
    public static void I(Activity activity) {
        ActivityThemeHelper.setupWindow(activity);
    }

    /** setupStatusBar. */
    public static void K(Activity activity) {
        ActivityThemeHelper.setupStatusBar(activity);
    }

    /** setupNavigationBar. */
    public static void E(Activity activity) {
        ActivityThemeHelper.setupNavigationBar(activity);
    }

    /** applyLocale. */
    public static void M(Activity activity) {
        ActivityThemeHelper.applyLocale(activity);
    }
}
