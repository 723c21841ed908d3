/*
 * Turns raw byte counts from a download into progress messages for a DownloadService. onProgress
 * announces the start once, throttles updates to one per 100 ms unless the download is complete,
 * computes speed from the bytes since the last update, and signals completion. Calls on the main
 * thread go straight to the service's handler, while calls from other threads go through a lazily
 * created ProgressRelayHandler on the main looper, using what 1 for start, 2 for progress and 3
 * for completion.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.mediarouter.app.ProgressRelayHandler;

import lantevik.streambox.activity.DownloadService;

public final class DownloadProgressReporter {

    public final DownloadService service;
    public long lastBytes;
    public long lastTime;
    public boolean started;
    /**
     * Volatile so that the double-checked creation in ensureHandler hands a fully built handler to
     * other threads.
     */
    public volatile ProgressRelayHandler handler;

    public DownloadProgressReporter(DownloadService service) {
        this.service = service;
        lastTime = 0;
        lastBytes = 0;
    }

    public final void ensureHandler() {
        if (handler == null) {
            // Locks on the class object, so all reporters share one lock even though each creates
            // its own handler.
            synchronized (DownloadProgressReporter.class) {
                if (handler == null) {
                    handler = new ProgressRelayHandler(this, Looper.getMainLooper(), 10);
                }
            }
        }
    }

    public final void onProgress(long mBytesRead, long mContentLength, float mProgress) {
        if (!started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler mainHandler = service.handler;
                Message message = mainHandler.obtainMessage();
                message.what = 0;
                mainHandler.sendMessage(message);
            } else {
                ensureHandler();
                Message message = handler.obtainMessage();
                message.what = 1;

                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", mContentLength);
                message.setData(bundle);

                handler.sendMessage(message);
            }
            started = true;
        }

        // All three values at -1 form a marker that is forwarded with speed -1, skipping both
        // throttling and the completion message.
        if (mBytesRead == -1 && mContentLength == -1 && mProgress == -1) {
            sendProgress(-1, -1, -1, -1);
            return;
        }

        long now = System.currentTimeMillis();
        long deltaTime = now - lastTime;
        // lastTime starts at 0, so the first ordinary call always passes the threshold.
        boolean timeThresholdPassed = (deltaTime >= 100);

        if (timeThresholdPassed || mBytesRead == mContentLength || mProgress >= 1.0f) {
            // Speed is in bytes per second: 50,000 more bytes over 200 ms gives 50,000 * 1000 /
            // 200 = 250,000. A deltaTime of 0 reports speed 0 instead of dividing by zero.
            float speed = (deltaTime > 0) ? (mBytesRead - lastBytes) * 1000f / deltaTime : 0f;
            sendProgress(mBytesRead, mContentLength, mProgress, speed);
            lastTime = now;
            lastBytes = mBytesRead;
        }

        // The completion message is sent only from background threads, and again on every later
        // call that still reports full bytes or progress.
        if ((mBytesRead == mContentLength || mProgress >= 1.0f)
                && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            Message message2 = handler.obtainMessage();
            message2.what = 3;
            handler.sendMessage(message2);
        }
    }

    public final void sendProgress(long mBytesRead, long mContentLength, float mProgress, float speed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyPercent(mProgress);
        } else {
            ensureHandler();
            Message message = handler.obtainMessage();
            message.what = 2;

            Bundle bundle = new Bundle();
            bundle.putLong("numBytes", mBytesRead);
            bundle.putLong("totalBytes", mContentLength);
            bundle.putFloat("percent", mProgress);
            bundle.putFloat("speed", speed);
            message.setData(bundle);

            handler.sendMessage(message);
        }
    }

    /**
     * Sends only when service.stopped equals FALSE, so a null stopped sends nothing. The int cast
     * truncates: a progress of 0.456 becomes "45".
     */
    public final void notifyPercent(float mProgress) {
        Boolean bool = Boolean.FALSE;
        DownloadService serviceRef = service;
        Handler mainHandler = serviceRef.handler;
        if (bool.equals(serviceRef.stopped)) {
            Message message = mainHandler.obtainMessage();
            message.what = 1;
            message.obj = ((int) (mProgress * 100f)) + "";
            mainHandler.sendMessage(message);
        }
    }
}
