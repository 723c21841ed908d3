// Stand-in for media3 RTSP RtspDescribeResponse under a renamed name (media3 rtsp).
package handlers;

public class DescribeResult {
    public final int status;
    public final Object headers;
    public final Object session;

    public DescribeResult(int status, Object headers, Object session) {
        this.status = status;
        this.headers = headers;
        this.session = session;
    }
}
