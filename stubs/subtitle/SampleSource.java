// Stand-in for the media3 subtitle extractor's sample output (renamed subtitle.SampleSource).
package subtitle;

import java.util.ArrayList;
import java.util.List;

public class SampleSource {
    public final List<SampleBuffer> buffers = new ArrayList<>();
    public final List<SampleBuffer> emitted = new ArrayList<>();
    public long startTimeLimit = -9223372036854775807L;

    public void emit(SampleBuffer buffer) {
        emitted.add(buffer);
    }
}
