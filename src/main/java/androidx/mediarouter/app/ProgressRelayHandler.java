/*
 * Runs on the looper it is given. Only for kind 10 with a DownloadProgressReporter owner does it
 * forward each message to the handler held by the reporter's service; every other message is
 * ignored.
 */
package androidx.mediarouter.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.handlers.DownloadProgressReporter;

/**
 * The app's handler on a given looper: kind 10 carries a download's progress messages from the
 * worker thread to the download service's handler.
 */
public final class ProgressRelayHandler extends Handler {

    public final Object owner;
    public final int kind;

    public ProgressRelayHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 10 && owner instanceof DownloadProgressReporter) {
            // The target is read on each message, and messages are dropped while it is null.
            Handler target = ((DownloadProgressReporter) owner).service.handler;
            if (target != null) {
                // A fresh message is needed because the looper recycles the one being handled once
                // this method returns; the copy carries what, arg1, arg2, obj and the same data
                // Bundle.
                Message copy = target.obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                copy.setData(msg.getData());
                target.sendMessage(copy);
            }
        }
    }
}
