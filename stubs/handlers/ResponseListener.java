// Stand-in for media3 RTSP RtspClient's message listener under a renamed name (media3 rtsp): the client it serves and the two replies the app's code hands it.
package handlers;

public class ResponseListener {
    public Object client;

    public void onDescribeResponse(DescribeResult result) {
    }

    public void onPauseResponse() {
    }
}
