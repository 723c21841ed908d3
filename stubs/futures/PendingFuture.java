// Stand-in for a Guava pending future (renamed futures.PendingFuture): completed later by whoever holds it.
package futures;

public class PendingFuture<V> extends SettableResult<V> {
}
