// Stand-in for androidx.core.graphics.drawable.DrawableCompat (AndroidX core) under its renamed package: tints a drawable.
package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTint {
    private DrawableTint() {}

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    public static void setTintList(Drawable drawable, int color) {
        // Takes a color here; DrawableCompat.setTintList takes a ColorStateList.
        drawable.setTintList(ColorStateList.valueOf(color));
    }
}
