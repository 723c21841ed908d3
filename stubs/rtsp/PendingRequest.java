// Stand-in for androidx.media3.exoplayer.rtsp.RtspRequest (renamed rtsp.PendingRequest).
package rtsp;

public class PendingRequest {
    public final int method;
    public final RtspHeaders headers;

    public PendingRequest(int method, RtspHeaders headers) {
        this.method = method;
        this.headers = headers;
    }
}
