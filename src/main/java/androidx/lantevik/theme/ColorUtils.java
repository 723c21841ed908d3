/*
 * Picks text colours from the theme values that ThemeEngine reads, building a new engine on every
 * call so that a saved change applies at once.
 */
package androidx.lantevik.theme;

import android.content.Context;
import android.graphics.Color;

/**
 * Text colours that follow the saved theme.
 */
public final class ColorUtils {

    private ColorUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static int colorWhite(Context context) {
        return Color.WHITE;
    }

    /** Title text: light on the dark pages, dark on the classic page. */
    public static int colorTitle(Context context) {
        ThemeEngine engine = new ThemeEngine(context);
        // Dark text appears only when the dark flag is off and the page is 0; the flag defaults to
        // true.
        boolean light = !engine.isDark() && engine.getThemePage() == 0;
        return light ? Color.parseColor("#DE000000") : Color.parseColor("#B3FFFFFF");
    }
}
