/*
 * Forwards one preference check to PreferenceHelper. It boxes the primitive expected value into a
 * Boolean on the way, so that comparison never receives null and cannot throw for that reason.
 */
package j7;

import android.content.SharedPreferences;

import helper.PreferenceHelper;

/** The launcher's name for {@link PreferenceHelper#getBoolean(SharedPreferences, String, boolean, Boolean)}. */
public final class a_2 {

    private a_2() {
    }

    /** Whether the flag stored under key (defaultValue when none) equals expected. */
    public static boolean s(SharedPreferences preferences, String key, boolean defaultValue, boolean expected) {
        return PreferenceHelper.getBoolean(preferences, key, defaultValue, expected);
    }
}
