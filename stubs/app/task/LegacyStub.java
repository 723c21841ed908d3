// Stand-in for a media3-session internal (MediaSessionLegacyStub; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public class LegacyStub {
    public final BroadcastCallback broadcastCallback = new BroadcastCallback();
    public final Holder sessionHolder = new Holder();

    /** ControllerLegacyCbForBroadcast */
    public static class BroadcastCallback {
        public void onPlayerChanged(int seq, SessionPlayer player) {
        }
    }

    /** The holder of the compat session. */
    public static class Holder {
        public Object value;
    }
}
