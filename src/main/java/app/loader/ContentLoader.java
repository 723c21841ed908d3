/*
 * A DateLoader under another name: it takes the same arguments and does the same download and
 * caching, with nothing overridden.
 */
package app.loader;

import android.content.Context;

import interfaces.ResponseListener;

/** The same list download as {@link DateLoader} (kind 0 live, 1 movies, 2 series). */
public final class ContentLoader extends DateLoader {

    public ContentLoader(Context context, ResponseListener listener, int kind) {
        super(context, listener, kind);
    }
}
