// Stand-in for androidx.work.impl.constraints.trackers.ConstraintTracker (AndroidX work, renamed package).
package trackers;

public class StateTracker {
    public Object currentState;
}
