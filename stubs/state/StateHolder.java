// Stand-in for a media3 internal (BackgroundThreadStateHandler; LIB branch of app.task.DispatchTask): plain, no behaviour.
package state;

public class StateHolder {
    public Object state;
    public Object handlerRef;

    public StateHolder(Object state, Object handlerRef) {
        this.state = state;
        this.handlerRef = handlerRef;
    }
}
