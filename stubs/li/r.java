// Stand-in for okhttp3.HttpUrl under the name the code uses (OkHttp): the parsed URL; d is the host.
package li;

import java.net.URI;

public class r {
    public final String url;
    /** Host. */
    public final String d;

    public r(String url) {
        this.url = url;
        String host;
        try {
            host = URI.create(url).getHost();
        } catch (RuntimeException e) {
            host = null;
        }
        this.d = host == null ? "" : host;
    }
}
