/*
 * Read once when the class loads, since the API level does not change while the process runs.
 */
package crypto;

import android.os.Build;

/** The device's API level, which decides where the secure storage keeps its key. */
public final class Platform {

    private Platform() {
    }

    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
