// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (AndroidX concurrent, renamed package).
package futures;

public class CompletionHandler<T> {
    public final SettableResult<T> future = new SettableResult<>();

    public boolean set(T value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
