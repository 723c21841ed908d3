/*
 * Static helpers for stored values and small pieces of UI. Several methods are second names for
 * another method here, so both names give the same result.
 */
package helper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import config.ApiConfig;

/**
 * Small static helpers the compiler moved out of the screens: reading a stored flag against an
 * expected value, the stored download dates, a one-entry Bundle, a message with a number, and a
 * dialog's window background.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    /** Whether the flag stored under key (defaultValue when none) equals expected. */
    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defaultValue, Boolean expected) {
        // expected is the receiver of equals, so a null expected throws NullPointerException; the
        // stored flag is boxed before the comparison.
        return expected.equals(preferences.getBoolean(key, defaultValue));
    }

    /** Whether no download date is stored under key (date_tv, date_movies or date_series). */
    public static Boolean getBoolean(ApiConfig config, String key) {
        // True only when the stored date text is empty; hasDate and isValueEmpty return the same
        // value, despite their names.
        return config.getDate(key).isEmpty();
    }

    /** The same test: true when no download date is stored under key. */
    public static Boolean hasDate(ApiConfig config, String key) {
        return getBoolean(config, key);
    }

    /**
     * Same result as getBoolean(config, key).
     */
    public static Boolean isValueEmpty(ApiConfig config, String key) {
        return getBoolean(config, key);
    }

    /** The label in builder followed by the date stored under key. */
    public static String appendValue(ApiConfig config, String key, StringBuilder builder) {
        // builder is changed in place, so the caller's builder also ends with the date after this
        // call.
        return builder.append(config.getDate(key)).toString();
    }

    /**
     * Same result as appendValue.
     */
    public static String getLastUpdated(ApiConfig config, String key, StringBuilder builder) {
        return appendValue(config, key, builder);
    }

    /** A Bundle holding one text value, such as the ad request's "npa" extra. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Same as bundleOf.
     */
    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /** prefix followed by value, e.g. "Unsupported type: 4". */
    public static String concat(int value, String prefix) {
        // The value comes first in the parameter list but last in the result.
        return prefix + value;
    }

    /** Gives the dialog's window the background colour colorRes. */
    public static void setDialogBackground(Dialog dialog, int colorRes) {
        Window window = dialog.getWindow();
        // The dialog may have no window; in that case the colour is not set.
        if (window != null) {
            window.setBackgroundDrawableResource(colorRes);
        }
    }
}
