// Stand-in for a media3-session internal (SessionPositionInfo; LIB branch of app.task.ResponseSender): plain, no behaviour.
package app.task;

public class PositionSnapshot {
}
