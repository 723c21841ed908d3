// Stand-in for a media3-session internal (MediaSession.ControllerCb; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public interface ControllerBinding {
}
