// Stand-in for androidx.lifecycle.Lifecycle (AndroidX lifecycle).
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public abstract void addObserver(LifecycleObserver observer);

    /** Short name for addObserver. */
    public final void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    public abstract State getCurrentState();
}
