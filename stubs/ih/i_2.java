// Stand-in for kotlin.text.StringsKt under its obfuscated name (Kotlin stdlib).
package ih;

public final class i_2 {
    private i_2() {}

    /** substringAfter(delimiter): the text after the first delimiter, or all of it. */
    public static String w0(String text, String delimiter) {
        int i = text.indexOf(delimiter);
        return i == -1 ? text : text.substring(i + delimiter.length());
    }

    /** lastIndexOf(char) with default arguments (mask bit 2: start at the end). */
    public static int o0(CharSequence text, char c, int startIndex, int mask) {
        String s = text.toString();
        return (mask & 2) != 0 ? s.lastIndexOf(c) : s.lastIndexOf(c, startIndex);
    }
}
