/*
 * Clamps into 0..size-1, e.g. position 7 on three entries reads index 2 and -1 reads index 0.
 */
package collection;

import java.util.List;

/** Reads a list entry by position; a position past the end gives the last entry, an empty list null. */
public final class ListHelper {

    private ListHelper() {
    }

    public static Object get(int position, List<?> list) {
        if (list == null || list.isEmpty()) return null;
        return list.get(Math.max(0, Math.min(position, list.size() - 1)));
    }
}
