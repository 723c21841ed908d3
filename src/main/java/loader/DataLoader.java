/*
 * Adds nothing to DateLoader but its name: the constructor passes the context, listener and kind
 * straight through. NONE is a null reference, so comparing against it is a null check.
 */
package loader;

import android.content.Context;

import app.loader.DateLoader;
import interfaces.ResponseListener;

/**
 * The same list download as {@link DateLoader} (kind 0 live, 1 movies, 2 series). The player also
 * names this type for its DRM session loader: {@link #NONE} stands for "no DRM".
 */
public final class DataLoader extends DateLoader {

    /** No DRM session loader: the media is played in the clear. */
    public static final DataLoader NONE = null;

    public DataLoader(Context context, ResponseListener listener, int kind) {
        super(context, listener, kind);
    }
}
