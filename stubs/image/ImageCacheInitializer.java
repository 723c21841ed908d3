// Stand-in for Picasso's main-thread check (Picasso Utils.checkMain) under its renamed package: cancelling loads must happen on the main thread.
package image;

import android.os.Looper;

public final class ImageCacheInitializer {
    private ImageCacheInitializer() {}

    public static void init() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }
}
