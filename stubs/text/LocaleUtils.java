// Stand-in for media3 Util.toUpperInvariant (renamed text.LocaleUtils).
package text;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String toUpperCase(String text) {
        return text == null ? null : text.toUpperCase(java.util.Locale.US);
    }
}
