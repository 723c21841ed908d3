// Stand-in for androidx.lifecycle.LifecycleRegistry under the name the code uses (AndroidX lifecycle).
package androidx.lifecycle;

import java.util.ArrayList;

public class v_2 extends Lifecycle {
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    /** Current state. */
    public Lifecycle.State c = Lifecycle.State.INITIALIZED;

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return c;
    }

    public void setCurrentState(Lifecycle.State state) {
        // Only records the state; LifecycleRegistry would also dispatch the matching events to
        // every observer.
        c = state;
    }
}
