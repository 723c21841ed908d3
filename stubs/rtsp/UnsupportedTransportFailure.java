// Stand-in for RtspMediaSource.RtspUdpUnsupportedTransportException (renamed rtsp.UnsupportedTransportFailure).
package rtsp;

public class UnsupportedTransportFailure extends java.io.IOException {
    public UnsupportedTransportFailure(String message) {
        super(message);
    }
}
