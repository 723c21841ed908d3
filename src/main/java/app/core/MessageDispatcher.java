/*
 * Pairs a listener with the handler its tasks run on; dispatch posts a CallbackTask for the
 * counters when a handler is present.
 */
package app.core;

import android.os.Handler;

import java.util.Objects;

public final class MessageDispatcher {

    public final ActionHandler listener;
    public final Handler handler;

    public MessageDispatcher (final Handler handler, final ActionHandler listener) {
        // Without a listener the handler is set to null, so every later post is skipped.
        this.handler  = listener != null ? Objects.requireNonNull(handler) : null;
        this.listener = listener;
    }

    public final void dispatch (playback.Counters event) {
        Handler handler;
        synchronized (event) {
            handler = this.handler;
        }
        if (handler != null) {
            handler.post(new callbacks.CallbackTask(16, this, event));
        }
    }

}
