// Stand-in for a media3-rtsp internal (RtspMediaSource.RtspPlaybackException; LIB branch of app.task.DispatchTask): plain, no behaviour.
package failures;

import java.io.IOException;

public class RtspFailure extends IOException {
    public RtspFailure(String message) {
        super(message);
    }

    public RtspFailure(Throwable cause) {
        super(cause);
    }
}
