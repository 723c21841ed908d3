// Stand-in for androidx.media3.exoplayer.rtsp RtspResponse / MessageSender (renamed rtspio.RtspMessage).
package rtspio;

public class RtspMessage {
    public int number;
    public Object headers;
    public Object attachment;

    public RtspMessage(int number, Object headers, Object attachment) {
        this.number = number;
        this.headers = headers;
        this.attachment = attachment;
    }

    public Object buildRequest(int method, String sessionId, Object headers, android.net.Uri uri) {
        return new rtsp.PendingRequest(method, null);
    }

    /**
     * This sends nothing; media3's MessageSender writes each request to the RTSP channel.
     */
    public void send(Object request) {
    }

    public void retryLastRequest() {
    }
}
