// Stand-in for okhttp3.internal.concurrent.TaskRunner (OkHttp, renamed package).
package scheduling;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {}
}
