/*
 * Wraps Toast.makeText and show() behind a null guard. The four-argument overload takes an error
 * flag but shows the same toast.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user, shown as an android.widget.Toast.
 */
public final class Toasty {

    private Toasty() {
    }

    /** Shows msg for the given Toast duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    public static void makeText(Context context, String msg, int duration) {
        // A null context or message shows nothing instead of reaching Toast.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    /** Same as makeText(context, msg, duration); isError marks a failure message. */
    public static void makeText(Context context, Boolean isError, String msg, int duration) {
        // isError is not read, so error and normal messages look the same.
        makeText(context, msg, duration);
    }
}
