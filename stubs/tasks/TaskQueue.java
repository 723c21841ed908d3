// Stand-in for media3's HandlerWrapper under a renamed name (media3 common): the handler events go through.
package tasks;

import android.os.Handler;

public class TaskQueue {
    public final Handler handler;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }
}
