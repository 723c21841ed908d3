// Stand-in for com.google.common.util.concurrent.AbstractFuture.Cancellation (Guava, renamed package).
package futures;

public final class CancelledState {
    public final boolean wasInterrupted;

    public CancelledState(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
