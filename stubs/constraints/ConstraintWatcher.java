// Stand-in for androidx.work.impl.constraints.controllers.ConstraintController (AndroidX work, renamed package).
package constraints;

public class ConstraintWatcher {
    public Object currentValue;
    public Object callback;

    /** Tells the callback that the constraint's value changed. */
    public void notifyCallback(Object callback, Object value) {}
}
