/*
 * Passes two calls straight through to RandomHolder: the error text for a message, and whether a
 * category name counts as locked.
 */
package helper;

import util.RandomHolder;

/** The screens' small helpers under another name: see {@link RandomHolder}. */
public final class ApplicationUtil {

    private ApplicationUtil() {
    }

    public static CharSequence formatError(String message) {
        return RandomHolder.errorText(message);
    }

    public static boolean isAdultCategory(String name) {
        return RandomHolder.isLocked(name);
    }
}
