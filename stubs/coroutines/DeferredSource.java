// Stand-in for kotlinx.coroutines.CompletableDeferred (renamed coroutines.DeferredSource): completes once, then tells its handlers.
package coroutines;

import java.util.ArrayList;

public class DeferredSource implements DeferredTask {
    private final ArrayList<DeferredCallback> handlers = new ArrayList<>();
    private boolean done;
    private Object result;
    private Throwable failure;

    @Override
    public synchronized Object addCompletionHandler(boolean onCancelling, DeferredCallback handler) {
        if (done) handler.invoke(failure);
        else handlers.add(handler);
        return handler;
    }

    @Override
    public synchronized Object getCompleted() {
        // Returns null while pending or failed, unlike kotlinx's getCompleted, which throws then.
        return result;
    }

    public void complete(Object value, Throwable cause) {
        ArrayList<DeferredCallback> toRun;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            failure = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (DeferredCallback h : toRun) h.invoke(cause);
    }
}
