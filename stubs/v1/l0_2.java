// Stand-in for androidx.media3.common.MimeTypes (as v1.l0_2).
package v1;

public final class l0_2 {
    private l0_2() {
    }

    /** normalizeMimeType */
    public static String p(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(java.util.Locale.ROOT);
    }
}
