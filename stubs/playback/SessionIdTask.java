// Stand-in for the media3 audio-session-id event runnable (renamed playback.SessionIdTask); nobody listens in the stand-in.
package playback;

public class SessionIdTask implements Runnable {
    public final Object dispatcher;
    public final int sessionId;
    public final int kind;

    public SessionIdTask(Object dispatcher, int sessionId, int kind) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
