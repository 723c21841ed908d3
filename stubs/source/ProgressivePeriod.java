// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaPeriod (renamed source.ProgressivePeriod).
package source;

public class ProgressivePeriod implements media.Source {
    public extractor.SeekIndex seekMap;
    public long durationUs = -9223372036854775807L;

    /**
     * Only stores the map and its duration, whereas media3's period also reports the new duration
     * to its listener.
     */
    public void applySeekMap(extractor.SeekIndex seekMap) {
        this.seekMap = seekMap;
        this.durationUs = seekMap.durationUs;
    }
}
