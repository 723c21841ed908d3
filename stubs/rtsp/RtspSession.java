// Stand-in for androidx.media3.exoplayer.rtsp.RtspClient (renamed rtsp.RtspSession): the state of an RTSP session.
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

public class RtspSession {
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public rtspio.RtspMessage messageSender;
    public compat.ClipDataBuilderApi31 sessionListener;
    public PlaybackListener playbackListener;
    public KeepAliveTask keepAlive;
    public RtspUtil.AuthInfo authInfo;
    public Object userInfo;
    public Writer writer;
    public boolean authRetried;
    public int state = -1;
    public String sessionId;
    public String userAgent;
    public long timeoutMs = 60_000;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public Uri uri;
    public Exception error;

    public RtspSession(Uri uri, String userAgent) {
        this.uri = uri;
        this.userAgent = userAgent;
    }

    /** Sends the next SETUP, or PLAY once every track is set up; the stand-in has no tracks to set up. */
    public void continueSetup() {
    }

    public static void dispatchError(RtspSession session, Exception error) {
        session.error = error;
    }

    /** RtspMessageChannel: sends one message. */
    public interface Writer {
        void send(collections.TrackGroups message);
    }

    /** RtspClient.PlaybackEventListener */
    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, Object trackTimings);
    }
}
