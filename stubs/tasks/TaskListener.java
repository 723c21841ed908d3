// Stand-in for media3's ListenerSet.IterationFinishedEvent under a renamed name (media3 common).
package tasks;

public interface TaskListener {
    void onEvent(Object listener, results.TaskResult flags);
}
