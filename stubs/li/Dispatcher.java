// Stand-in for okhttp3.Dispatcher (OkHttp): queued calls run on a small pool.
package li;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {
    /** Ready async calls. */
    public final ArrayDeque<Object> y = new ArrayDeque<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** findExistingCallWithHost. */
    public synchronized pi.m_2 b(String host) {
        for (Object o : y) {
            pi.m_2 call = (pi.m_2) o;
            if (host.equals(call.host())) return call;
        }
        return null;
    }

    /** promoteAndExecute. */
    public void g() {
        while (true) {
            pi.m_2 next;
            synchronized (this) {
                // Unlike OkHttp, every ready call runs at once, with no per-host or total limit.
                next = (pi.m_2) y.poll();
            }
            if (next == null) return;
            executor.execute(next);
        }
    }
}
