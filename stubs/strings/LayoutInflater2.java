// Stand-in for a Kotlin stdlib string-building helper (renamed): appends and returns the text.
package strings;

public final class LayoutInflater2 {
    private LayoutInflater2() {}

    public static String appendAll(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
