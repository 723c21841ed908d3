// Stand-in for androidx.work.impl.WorkerWrapper (AndroidX work, renamed package): its result future.
package work;

public class WorkRunner {
    public final futures.SettableResult<Object> resultFuture = new futures.SettableResult<>();
}
