package androidx.lantevik.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class DeviceUtils {

    private static final String FEATURE_FIRE_TV = "amazon.hardware.fire_tv";

    // Private constructor to prevent instantiation.
    private DeviceUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Calculates the width of each column in a grid layout.
     *
     * @param context         Context used to access resources and display metrics.
     * @param columnCount     Number of columns in the grid layout.
     * @param spacingInDpPerItem Spacing in DP between each column and between the edges.
     * @return The calculated width of each column in pixels.
     * @noinspection SpellCheckingInspection
     */
    public static int getColumnWidth(Context context, int columnCount, int spacingInDpPerItem) {
        // Spacing is counted columnCount + 1 times: one gap at each outer edge plus one between
        // each pair of columns. Example: 1080 px wide, 3 columns, 8 dp at density 2.0 gives 16 px
        // gaps, 64 px in total, and (1080 - 64) / 3 = 338 px per column. columnCount must be at
        // least 1.
        int screenWidth = getScreenWidth(context);
        float spacingInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                spacingInDpPerItem,
                context.getResources().getDisplayMetrics()
        );
        float totalSpacing = (columnCount + 1) * spacingInPixels;

        return (int) ((screenWidth - totalSpacing) / columnCount);
    }

    /**
     * Retrieves the Android device ID.
     *
     * @param context Context used to access the device ID.
     * @return The Android device ID or "N/A" if it cannot be obtained.
     */
    public static String getDeviceID(@NonNull Context context) {
        // "N/A" is returned only when the lookup throws; a null from the settings provider is
        // passed through as is.
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "N/A";
        }
    }

    /**
     * Retrieves the width of the screen in pixels.
     *
     * @param context Context used to access the screen width.
     * @return The screen width in pixels.
     */
    public static int getScreenWidth(@NonNull Context context) {
        // From API 30 the width is the current window's bounds, which include areas under system
        // bars and follow multi-window sizing; older releases read the resources' display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = context.getSystemService(WindowManager.class);
            android.view.WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return bounds.width();
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return displayMetrics.widthPixels;
        }
    }

    /**
     * Checks whether the device is a Fire TV.
     *
     * @param context Context used to check for the Fire TV feature.
     * @return true if the device is a Fire TV, false otherwise.
     */
    public static boolean isFireTV(@NonNull Context context) {
        // True only when the device declares this system feature.
        return context.getPackageManager().hasSystemFeature(FEATURE_FIRE_TV);
    }

    /**
     * Checks whether the device is in landscape orientation.
     *
     * @param context Context used to access the device orientation configuration.
     * @return true if the device is in landscape orientation, false otherwise.
     */
    public static boolean isLandscape(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Checks whether the given width and height represent a landscape orientation.
     *
     * @param width  The width of the view.
     * @param height The height of the view.
     * @return true if the width is greater than the height, indicating a landscape orientation, false otherwise.
     */
    public static boolean isLandscapeView(int width, int height) {
        return width > height;
    }

    /**
     * Checks whether the device is a tablet based on screen size.
     *
     * @param context Context used to access the device configuration.
     * @return true if the device is a tablet, false otherwise.
     */
    public static boolean isTablet(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The threshold is a smallest width of 720 dp, so devices using sw600dp layouts still
        // return false.
        return configuration.smallestScreenWidthDp >= 720;
    }

    /**
     * Checks whether the device is a TV box based on the package manager and settings.
     *
     * @param context Application context.
     * @return true if the device is a TV box, false otherwise.
     * @noinspection SpellCheckingInspection
     */
    public static boolean isTvBox(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);

        // TV UI mode or the feature flag in FEATURE_FIRE_TV decides at once, on every API level.
        if ((uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || pm.hasSystemFeature(FEATURE_FIRE_TV)) {
            return true;
        }

        // From API 30 only the checks above apply; the hardware and manufacturer heuristics below
        // run only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false;
        }

        boolean touchscreen = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        boolean telephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // No touchscreen and no telephony, or HDMI-CEC support, is taken as a sign of a set-top
        // box.
        if ((!touchscreen && !telephony) || pm.hasSystemFeature("android.hardware.hdmi.cec")) {
            return true;
        }

        // Last resort: the lower-cased manufacturer is matched against a fixed list of substrings.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        return manufacturer.contains("zidoo") || manufacturer.contains("x96") || manufacturer.contains("h96")
                || manufacturer.contains("ugoos") || manufacturer.contains("beelink") || manufacturer.contains("minix");
    }
}
