// Stand-in for androidx.media3.exoplayer.DecoderCounters (renamed playback.Counters).
package playback;

public class Counters {
    public int decoderInitCount, renderedOutputBufferCount, droppedBufferCount;
}
