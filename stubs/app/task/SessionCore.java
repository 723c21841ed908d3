// Stand-in for a media3-session internal (MediaSessionImpl; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public class SessionCore {
    public LegacyStub legacyStub;
    public SessionPlayer playerWrapper;
    public PlayerListener playerListener;
    public PlayerState playerState;
    public Object availableCommands;

    public void onAvailableCommandsChanged(Object commands) {
        availableCommands = commands;
    }
}
