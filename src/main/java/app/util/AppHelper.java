/*
 * Forwards each call straight to RandomHolder without changing its arguments or result. isLocked
 * and isRestricted both call RandomHolder.isLocked, so they give the same answer for any name.
 */
package app.util;

import java.util.List;

import util.RandomHolder;

/** The screens' small helpers under another name: see {@link RandomHolder}. */
public final class AppHelper {

    private AppHelper() {
    }

    public static CharSequence formatError(String message) {
        return RandomHolder.errorText(message);
    }

    public static boolean isLocked(String name) {
        return RandomHolder.isLocked(name);
    }

    public static boolean isRestricted(String name) {
        return RandomHolder.isLocked(name);
    }

    /** The content type (favourites, recent, recently added or a category) of the category at position. */
    public static int getTotalPages(int position, List<?> categories) {
        return RandomHolder.getCategoryType(position, categories);
    }
}
