// Stand-in for a media3 internal (ListenerSet.IterationFinishedEvent; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package tasks;

public interface TaskListener {
    void onEvent(Object listener, results.TaskResult flags);
}
