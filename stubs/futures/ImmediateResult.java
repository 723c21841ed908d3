// Stand-in for com.google.common.util.concurrent.ImmediateFuture (Guava, renamed package): done from the start.
package futures;

public class ImmediateResult<V> extends BaseFuture<V> {
    public ImmediateResult(V result) {
        value = result == null ? NULL : result;
    }
}
