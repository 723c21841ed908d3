/*
 * Runs one job per execute: the caller's thread runs onPreExecute, a shared cached pool runs
 * doInBackground, and a main-Looper Handler delivers onPostExecute. The volatile cancelled and
 * running flags are shared across those threads. running blocks a second execute until the main
 * thread clears it, and cancelled decides whether the result is delivered.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A small AsyncTask: {@link #onPreExecute()} runs on the calling thread, {@link #doInBackground}
 * on a background thread, and {@link #onPostExecute} on the main thread unless the task was
 * cancelled meanwhile.
 */
public abstract class AsyncTaskBase<Params, Progress, Result> {

    /**
     * Bound to the main Looper, so onPostExecute always runs on the main thread, whatever thread
     * called execute.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shared worker pool; idle threads end after a minute. Daemon threads don't hold the process. */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AsyncTaskBase");
        t.setDaemon(true);
        return t;
    });

    private volatile boolean cancelled;
    private volatile boolean running;
    private Future<?> future;

    public abstract Result doInBackground(Params param);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    /** Starts the task with the given parameter; a running task is not started again. */
    public final void execute(Params param) {
        if (running) return;
        running = true;
        // Cleared on each start, so a task cancelled earlier can run again.
        cancelled = false;
        onPreExecute();
        future = EXECUTOR.submit(() -> {
            Result result = null;
            try {
                // A task cancelled before its worker starts skips doInBackground and posts a null
                // result, which is then dropped.
                if (!cancelled) result = doInBackground(param);
            } finally {
                final Result r = result;
                MAIN.post(() -> {
                    // running is cleared on the main thread, so isRunning stays true until this
                    // post runs.
                    running = false;
                    if (!cancelled) onPostExecute(r);
                });
            }
        });
    }

    public final void execute() {
        execute(null);
    }

    /** Cancels the task: its result is dropped, and a sleeping or blocked worker is interrupted. */
    public final void cancel() {
        cancelled = true;
        running = false;
        // cancel(true) interrupts the worker; a doInBackground that ignores interrupts keeps
        // running, but its result is dropped.
        if (future != null) future.cancel(true);
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean isRunning() {
        return running;
    }

    /** Lets go of the finished work; the shared pool's idle thread ends by itself. */
    public final void shutDown() {
        future = null;
    }
}
