/*
 * Measures download speed. A daemon runner thread launches threadCount daemon download threads,
 * which share one byte counter and one failure flag. The runner polls the workers, reports the
 * running speed from the total bytes and elapsed time, and reports the final figure once all
 * workers have ended. Listener calls arrive on the runner thread, not the UI thread. listener, url
 * and threadCount must be set before start. bytes and failed are never reset, so a second start
 * adds to the first run's totals.
 */
package speedtest;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Download speed test: threadCount threads fetch url at the same time; the listener hears the
 * running speed about five times a second and the average speed (Mbps) when all are done.
 */
public final class SpeedTestTask {

    /** Told the running and the final download speed, in megabits per second. */
    public interface Listener {
        void onSpeedProgress(double mbps);

        void onSpeedDone(double mbps, boolean failed);
    }

    static final long REPORT_INTERVAL_MS = 200L;

    public Context context;
    public Listener listener;
    public String url;
    public int threadCount = 1;

    final AtomicLong bytes = new AtomicLong();
    final AtomicBoolean failed = new AtomicBoolean();

    public void start() {
        Thread runner = new Thread(this::runTest, "SpeedTestTask");
        runner.setDaemon(true);
        runner.start();
    }

    /**
     * Bytes are turned into megabits and divided by seconds; for example, 2,500,000 bytes in 2000
     * ms is 20 Mbit over 2 s, which gives 10 Mbps. Zero or negative time returns 0 instead of
     * dividing by zero.
     */
    static double mbps(long byteCount, long millis) {
        if (millis <= 0) return 0;
        return byteCount * 8.0 / 1_000_000.0 / (millis / 1000.0);
    }

    void runTest() {
        // Always at least one worker, even when threadCount is 0 or negative.
        int count = Math.max(1, threadCount);
        Thread[] workers = new Thread[count];
        long startedAt = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            workers[i] = new Thread(this::download, "SpeedTestTask-" + i);
            workers[i].setDaemon(true);
            workers[i].start();
        }
        boolean running = true;
        while (running) {
            running = false;
            for (Thread w : workers) {
                try {
                    // Each join waits up to 200 ms per live thread, so with several workers a
                    // round can last longer. A join on a finished worker returns at once.
                    w.join(REPORT_INTERVAL_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // An interrupt ends the test without calling onSpeedDone.
                    return;
                }
                // running stays true while any worker is alive, so the loop ends only after every
                // worker has ended.
                running |= w.isAlive();
            }
            if (running && listener != null) {
                listener.onSpeedProgress(mbps(bytes.get(), System.currentTimeMillis() - startedAt));
            }
        }
        long elapsed = System.currentTimeMillis() - startedAt;
        if (listener != null) {
            // Failure is reported only when some worker failed and no bytes arrived at all;
            // partial data from other workers still counts as a result.
            listener.onSpeedDone(mbps(bytes.get(), elapsed), failed.get() && bytes.get() == 0);
        }
    }

    void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            // getResponseCode sends the request; a 4xx or 5xx status marks failure and nothing is
            // read.
            if (conn.getResponseCode() >= 400) {
                failed.set(true);
                return;
            }
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // addAndGet keeps the shared count exact while several workers add at once.
                    bytes.addAndGet(n);
                }
            }
        } catch (Exception e) {
            // Connect and read timeouts (15 s to connect, 30 s between reads) also end up here as
            // failures.
            failed.set(true);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
