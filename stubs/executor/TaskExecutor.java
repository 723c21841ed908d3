// Stand-in for media3's ListenerSet under a renamed name (media3 common): its listener entries, event listener and message queue.
package executor;

import java.util.concurrent.CopyOnWriteArraySet;

public class TaskExecutor {
    public final Object entries = new CopyOnWriteArraySet<tasks.TaskEntry>();
    public Object listener;
    public Object queue;
}
