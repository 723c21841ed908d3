// Stand-in for a media3-session internal (MediaSession.ControllerInfo; LIB branches of app.task.DispatchTask and ResponseSender): plain, no behaviour.
package app.task;

public class ReflectionFactory {
    public final Object key;
    public int version;

    public ReflectionFactory(Object key, int version) {
        this.key = key;
        this.version = version;
    }
}
