/*
 * Compares two items by a string field chosen by kind, comparing as numbers when both values
 * parse. The cast depends on kind, so the list must hold only the type that kind expects, or
 * compare throws ClassCastException.
 */
package sort;

import java.util.Comparator;

import model.MovieItem;
import model.SeriesItem;
import model.StreamItem;

/**
 * Orders cached items ascending, so that the newest or best come last (callers reverse the list):
 * 1 channels by the time they were added, 2 movies by the time they were added, 3 series by id
 * (panels number new series higher), 4 movies by rating, 5 series by rating.
 */
public final class SortComparator implements Comparator<Object> {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareValues(key(a), key(b));
    }

    String key(Object o) {
        switch (kind) {
            case 1:
                return ((StreamItem) o).added;
            case 2:
                return ((MovieItem) o).added;
            case 3:
                return ((SeriesItem) o).seriesId;
            case 4:
                return ((MovieItem) o).rating;
            // Any kind other than 1 to 4 lands here and compares series ratings.
            default:
                return ((SeriesItem) o).rating;
        }
    }

    /** Numbers compare as numbers; anything else (or a missing value) sorts first, then as text. */
    static int compareValues(String x, String y) {
        Double dx = number(x);
        Double dy = number(y);
        // Example: "9" against "10" both parse, and 9 < 10 gives a negative result, whereas text
        // order would put "10" first.
        if (dx != null && dy != null) return Double.compare(dx, dy);
        // A number sorts after text or a missing value, so "7.5" comes after "" or "N/A".
        if (dx != null) return 1;
        if (dy != null) return -1;
        // String.valueOf turns null into "null", so two missing values compare as equal.
        return String.valueOf(x).compareTo(String.valueOf(y));
    }

    static Double number(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            // trim lets " 8.1 " parse as 8.1.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
