// Stand-in for the androidx.concurrent / kotlinx.coroutines bridge that settles a completer from a Deferred (renamed concurrent.Completer).
package concurrent;

import java.util.concurrent.CancellationException;

public class Completer {
    public final int kind;
    public final futures.CompletionHandler completer;
    public final coroutines.DeferredTask task;

    public Completer(int kind, futures.CompletionHandler completer, coroutines.DeferredTask task) {
        this.kind = kind;
        this.completer = completer;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public void onCompleted(Throwable cause) {
        if (cause == null) completer.set(task.getCompleted());
        else if (cause instanceof CancellationException) completer.setCancelled();
        else completer.setException(cause);
    }
}
