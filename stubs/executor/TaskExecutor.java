// Stand-in for a media3 internal (ListenerSet; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package executor;

import java.util.concurrent.CopyOnWriteArraySet;

public class TaskExecutor {
    public final CopyOnWriteArraySet<tasks.TaskEntry> entries = new CopyOnWriteArraySet<>();
    public Object listener;
    public Object queue;
}
