// Stand-in for androidx.core.content.ContextCompat (AndroidX core) under its renamed package: a drawable from the context's theme.
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawables {
    private ContextDrawables() {}

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
