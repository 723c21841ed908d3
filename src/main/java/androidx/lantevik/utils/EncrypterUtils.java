package androidx.lantevik.utils;

import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class EncrypterUtils {

    // Private constructor to prevent instantiation
    private EncrypterUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Decodes a Base64 encoded string into a regular string.
     *
     * @param input The Base64 encoded string to decode.
     * @return The decoded string.
     */
    @NonNull
    public static String decodeBase64(String input) {
        // Malformed input makes Base64.decode throw IllegalArgumentException; the bytes become
        // text in the platform default charset.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return new String(decodedBytes);
    }

    /**
     * Encodes a string into a Base64 encoded string.
     *
     * @param input The string to encode.
     * @return The Base64 encoded string.
     */
    @NonNull
    public static String toBase64(String input) {
        // DEFAULT flags wrap the output at 76 characters and end it with a newline, so the result
        // carries line breaks.
        byte[] byteArray = input.getBytes();
        return new String(Base64.encode(byteArray, Base64.DEFAULT));
    }
}
