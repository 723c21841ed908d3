/*
 * Collects ordered form fields through chained add calls and renders them as a URL-encoded body;
 * toString returns the same text.
 */
package request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one POST request (for example username, password and action for the
 * panel's player_api.php, or method and device fields for the app's backend). Fields keep the
 * order they were added in.
 */
public final class RequestConfig {

    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    public RequestConfig add(String name, String value) {
        // null becomes "", so encode never meets a null value. Adding an existing name replaces
        // its value but keeps its first position.
        fields.put(name, value == null ? "" : value);
        return this;
    }

    public String get(String name) {
        return fields.get(name);
    }

    /** The fields as an application/x-www-form-urlencoded body. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                // An ampersand goes only between pairs; for example, a=1 then b="x y" gives
                // a=1&b=x+y.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return encode();
    }
}
