// Stand-in for a media3-rtsp internal (RtspMessageUtil.RtspSessionHeader: id and timeout; LIB branch of app.task.DispatchTask): plain, no behaviour.
package state;

public class TimedValue {
    public final Object value;
    public final long duration;

    public TimedValue(Object value, long duration) {
        this.value = value;
        this.duration = duration;
    }
}
