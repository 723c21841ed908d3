// Stand-in for kotlinx.coroutines.Deferred (renamed coroutines.DeferredTask).
package coroutines;

public interface DeferredTask {
    Object addCompletionHandler(boolean onCancelling, DeferredCallback handler);

    Object getCompleted();
}
