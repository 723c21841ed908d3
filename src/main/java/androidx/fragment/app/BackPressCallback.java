package androidx.fragment.app;

import android.app.Activity;

/** The back-press handler under its other name; see {@link p0_2}. */
public final class BackPressCallback extends p0_2 {

    public BackPressCallback(Activity activity, int code) {
        super(activity, code);
    }
}
