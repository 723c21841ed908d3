// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services tasks): keeps the first outcome.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized void setResult(TResult result) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        this.result = result;
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        this.exception = e;
    }

    public synchronized boolean trySetResult(TResult result) {
        if (complete) return false;
        setResult(result);
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Returns null while pending or failed, unlike the Play services Task.getResult, which throws
     * then.
     */
    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
