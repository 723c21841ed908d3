// Stand-in for androidx.core.content.ContextCompat (AndroidX core) under its renamed package: a colour resource.
package app.compat;

import android.content.Context;

public final class ColorHelper {
    private ColorHelper() {}

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
