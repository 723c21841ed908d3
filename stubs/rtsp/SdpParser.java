// Stand-in for androidx.media3.exoplayer.rtsp.SessionDescriptionParser (renamed rtsp.SdpParser): keeps the SDP lines.
package rtsp;

import java.util.Arrays;
import java.util.List;

public final class SdpParser {
    private SdpParser() {
    }

    public static List<String> parse(String sdp) {
        // This only splits the text into lines; media3's parser builds a SessionDescription.
        return Arrays.asList(sdp.split("\r?\n"));
    }
}
