// Stand-in for androidx.work.impl.utils.futures.AbstractFuture.Cancellation (AndroidX work, renamed package).
package workfutures;

public final class CancelledMarker {
}
