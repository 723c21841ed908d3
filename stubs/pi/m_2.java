// Stand-in for okhttp3.internal.connection.RealCall.AsyncCall under the name the code uses (OkHttp): makes the request, then runs its callback.
package pi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class m_2 implements Runnable {
    public final p_2 call;
    public final Object callback;
    /** Calls per host. */
    public AtomicInteger x = new AtomicInteger();

    public m_2(p_2 call, Object callback) {
        this.call = call;
        this.callback = callback;
    }

    public String host() {
        return call.request == null || call.request.url == null ? "" : new li.r(call.request.url).d;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(call.request.url).openConnection();
            c.setRequestMethod(call.request.method);
            for (String[] h : call.request.headers) c.setRequestProperty(h[0], h[1]);
            call.responseCode = c.getResponseCode();
            c.disconnect();
        } catch (IOException | RuntimeException e) {
            call.failure = e instanceof IOException ? (IOException) e : new IOException(e);
        }
        // Only a Runnable callback is run, and no response or failure is passed to it, unlike
        // OkHttp, which calls onResponse or onFailure on its Callback.
        if (callback instanceof Runnable) ((Runnable) callback).run();
    }
}
