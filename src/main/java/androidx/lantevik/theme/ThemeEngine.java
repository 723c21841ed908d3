/*
 * Reads and writes the theme flag and page in one private preferences file. Each getter reads the
 * current value with a default, and each setter writes through apply.
 */
package androidx.lantevik.theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved look of the screens: a dark-mode flag and the colour page (0 classic, 1 dark, 2 dark
 * grey, 3 dark blue).
 */
public class ThemeEngine {

    public static final String PREF_NAME = "theme_engine";
    public static final String KEY_MODE = "theme_mode";
    public static final String KEY_PAGE = "theme_page";

    public final SharedPreferences preferences;

    public ThemeEngine(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDark() {
        // True when nothing has been saved yet.
        return preferences.getBoolean(KEY_MODE, true);
    }

    public void setDark(boolean dark) {
        setThemeMode(dark);
    }

    public void setThemeMode(Boolean dark) {
        // A null argument is stored as false.
        preferences.edit().putBoolean(KEY_MODE, Boolean.TRUE.equals(dark)).apply();
    }

    public int getThemePage() {
        return preferences.getInt(KEY_PAGE, 0);
    }

    public void setThemePage(int page) {
        // Any int is stored; nothing limits it to the four pages.
        preferences.edit().putInt(KEY_PAGE, page).apply();
    }
}
