// Stand-in for androidx.work.impl.ExecutionListener (AndroidX work, renamed package).
package work;

public interface ExecutionListener {
    void onExecuted(Object id, boolean needsReschedule);
}
