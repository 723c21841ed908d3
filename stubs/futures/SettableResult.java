// Stand-in for com.google.common.util.concurrent.SettableFuture (Guava, renamed package).
package futures;

public class SettableResult<V> extends BaseFuture<V> {
    public boolean set(V result) {
        return complete(result == null ? NULL : result);
    }

    /**
     * A null throwable is stored here; Guava throws NullPointerException.
     */
    public boolean setException(Throwable t) {
        return complete(new Failure(t));
    }
}
