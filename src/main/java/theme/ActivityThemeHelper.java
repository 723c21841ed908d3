/*
 * Gives every screen's window one shared setup through static calls that take the activity:
 * edge-to-edge drawing, transparent status and navigation bars, immersive full screen,
 * keep-screen-on for the players, keyboard resizing and a layout direction from the default
 * locale. Many public names only forward to one of a few core methods (setupWindow,
 * setupStatusBar, setupNavigationBar, setupScreen, setupInput), so a change to a core method
 * reaches every alias. Each core method does nothing when the activity has no window.
 */
package theme;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import display.DisplayHelper;

import java.util.Locale;

/**
 * Sets up an activity's window the same way on every screen: the window draws behind transparent
 * system bars, full-screen screens hide the bars, forms resize for the keyboard, and text runs in
 * the direction of the device's language. The screens call these in onCreate after setContentView.
 */
public final class ActivityThemeHelper {

    /**
     * The constructor throws, so even a reflective call cannot create an instance.
     */
    private ActivityThemeHelper() {
        throw new IllegalStateException("Utility class");
    }

    // ---- the window ----

    /** The window draws under the system bars; the layout's own insets listener pads the content. */
    public static void setupWindow(Activity activity) {
        // DisplayHelper is told about the activity before the null check, so it is updated even
        // when there is no window.
        DisplayHelper.setCurrent(activity);
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The flag lets the window paint the bar backgrounds, which the transparent colours set by
        // setupStatusBar and setupNavigationBar depend on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setDecorFitsSystemWindows exists from API 30 (R); on older devices this method only sets
        // the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
    }

    /**
     * applyWindow and the seven methods below it are aliases of setupWindow and add no work of
     * their own.
     */
    public static void applyWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void configureWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        setupWindow(activity);
    }

    public static void applyEdgeToEdge(Activity activity) {
        setupWindow(activity);
    }

    public static void applyTheme(Activity activity) {
        setupWindow(activity);
    }

    public static void setupTheme(Activity activity) {
        setupWindow(activity);
    }

    public static void applyStyle(Activity activity) {
        setupWindow(activity);
    }

    public static void applySettings(Activity activity) {
        setupWindow(activity);
    }

    // ---- the system bars ----

    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * applyStatusBar and applyAccent both forward to setupStatusBar unchanged.
     */
    public static void applyStatusBar(Activity activity) {
        setupStatusBar(activity);
    }

    public static void applyAccent(Activity activity) {
        setupStatusBar(activity);
    }

    public static void setupNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * applyNavBar is another alias of setupNavigationBar.
     */
    public static void applyNavigationBar(Activity activity) {
        setupNavigationBar(activity);
    }

    public static void applyNavBar(Activity activity) {
        setupNavigationBar(activity);
    }

    /**
     * The two calls touch separate bars, so their order has no effect.
     */
    public static void configureSystemBars(Activity activity) {
        setupStatusBar(activity);
        setupNavigationBar(activity);
    }

    public static void applySystemBars(Activity activity) {
        configureSystemBars(activity);
    }

    // ---- full screen ----

    /** Hides the status and navigation bars; a swipe from the edge shows them for a moment. */
    @SuppressWarnings("deprecation")
    public static void setupScreen(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The LAYOUT_ flags lay the content out as if the bars were already hidden, so it does not
        // move when a swipe shows them; IMMERSIVE_STICKY lets the bars reappear over the content
        // and hide again by themselves. This call replaces any visibility flags set earlier on the
        // decor view instead of adding to them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * setupDisplay, configureDisplay, applyScreenMode and setupFullscreen all forward to
     * setupScreen.
     */
    public static void setupDisplay(Activity activity) {
        setupScreen(activity);
    }

    public static void configureDisplay(Activity activity) {
        setupScreen(activity);
    }

    public static void applyScreenMode(Activity activity) {
        setupScreen(activity);
    }

    public static void setupFullscreen(Activity activity) {
        setupScreen(activity);
    }

    /** The players hide the bars and keep the screen on while the activity is shown. */
    public static void setupPlayerScreen(Activity activity) {
        // setupScreen's early return only ends setupScreen, so the window is checked again before
        // the flag is added.
        setupScreen(activity);
        if (activity.getWindow() != null) {
            // The flag holds while this window is visible; nothing in this class clears it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // ---- input and language ----

    /** Forms: the window resizes for the keyboard, which stays hidden until a field is chosen. */
    public static void setupInput(Activity activity) {
        if (activity.getWindow() != null) {
            // ADJUST_RESIZE shrinks the window above the keyboard so the focused field stays in
            // view; STATE_HIDDEN keeps the keyboard closed when the screen opens.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * The login screen gets only the keyboard setup.
     */
    public static void setupLoginScreen(Activity activity) {
        setupInput(activity);
    }

    /** Lays the screen out in the direction of the device's language. */
    public static void applyLocale(Activity activity) {
        if (activity.getWindow() != null) {
            // Locale.getDefault() is read at the moment of the call, so a right-to-left language
            // such as Arabic lays the screen out right to left; a later language change needs this
            // call again.
            activity.getWindow().getDecorView().setLayoutDirection(
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        }
    }

    // ---- lists ----

    /** The lists' item animator. */
    public static RecyclerView.ItemAnimator createItemAnimator() {
        // A new animator on every call, so no two lists share one.
        return new e5.k_2();
    }
}
