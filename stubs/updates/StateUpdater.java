// Stand-in for a state-update function (renamed updates.StateUpdater): maps the old state to the new one.
package updates;

public interface StateUpdater {
    Object apply(Object state);
}
