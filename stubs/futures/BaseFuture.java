// Stand-in for com.google.common.util.concurrent.AbstractFuture (Guava, renamed package): value holds the outcome.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Unlike Guava's AbstractFuture, this implements only Future: there is no addListener, so nothing
 * runs on completion and waiters in get are woken only through notifyAll.
 */
public abstract class BaseFuture<V> implements Future<V> {
    /** Null while pending, then the result, a CancelledState or a Failure. */
    public volatile Object value;

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    protected synchronized boolean complete(Object outcome) {
        if (value != null) return false;
        value = outcome;
        notifyAll();
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @SuppressWarnings("unchecked")
    private V report() throws ExecutionException {
        Object v = value;
        if (v instanceof CancelledState) throw new CancellationException("Task was cancelled.");
        if (v instanceof Failure) throw new ExecutionException(((Failure) v).exception);
        return v == NULL ? null : (V) v;
    }

    /** Stands for a null result. */
    protected static final Object NULL = new Object();

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return report();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }
}
