// Stand-in for a media3-session internal (MediaSessionImpl.PlayerListener; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public class PlayerListener {
    public final SessionCore session;
    public final SessionPlayer player;

    public PlayerListener(SessionCore session, SessionPlayer player) {
        this.session = session;
        this.player = player;
    }
}
