// Stand-in for a kotlinx.coroutines completion handler (renamed coroutines.DeferredCallback): runs its completer when the job ends.
package coroutines;

public class DeferredCallback {
    public final Object target;
    public final int kind;

    public DeferredCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void invoke(Throwable cause) {
        if (target instanceof concurrent.Completer) ((concurrent.Completer) target).onCompleted(cause);
    }
}
