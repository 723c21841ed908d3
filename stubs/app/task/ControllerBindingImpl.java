// Stand-in for a media3-session internal (a ControllerCb implementation; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public class ControllerBindingImpl implements ControllerBinding {
    public final Object key;

    public ControllerBindingImpl(Object key) {
        this.key = key;
    }
}
