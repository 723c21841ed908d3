// Stand-in for a media3 internal (CueEncoder; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package codec;

import java.nio.ByteBuffer;
import java.util.List;

public final class Crypto {
    private Crypto() {
    }

    /** The duration and the number of cues; the stand-in keeps no cue content. */
    public static byte[] encode(long durationUs, List<?> cues) {
        return ByteBuffer.allocate(12).putLong(durationUs).putInt(cues == null ? 0 : cues.size()).array();
    }
}
