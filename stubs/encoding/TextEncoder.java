// Stand-in for com.google.common.io.BaseEncoding (Guava, renamed package): DEFAULT is base64.
package encoding;

import java.util.Base64;

public class TextEncoder {
    public static final TextEncoder DEFAULT = new TextEncoder();

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
