// Stand-in for a media3 internal (the ListenerSet's handler wrapper; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package tasks;

import android.os.Handler;

public class TaskQueue {
    public final Handler handler;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }
}
