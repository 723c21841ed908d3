// Stand-in for androidx.core.app.PictureInPictureParamsCompat helpers (AndroidX core) under its renamed package: builds the params and enters picture-in-picture.
package compat;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class PipCompat {
    private PipCompat() {}

    public static PictureInPictureParams.Builder newParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static boolean enterPip(Activity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }
}
