// Stand-in for okhttp3.internal.connection.RealCall under the name the code uses (OkHttp).
package pi;

import java.util.concurrent.atomic.AtomicBoolean;

public class p_2 {
    public final li.x_2 client;
    public final f4.h_2 request;
    /** Executed flag. */
    public final AtomicBoolean A = new AtomicBoolean();
    /** Call stack trace for leak reports. */
    public Object B;
    /** Response code and body file, once done. */
    public volatile int responseCode = -1;
    public volatile java.io.IOException failure;

    public p_2(li.x_2 client, f2.g_2 request) {
        this.client = client;
        this.request = request.builder;
    }
}
