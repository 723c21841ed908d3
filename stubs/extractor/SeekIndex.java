// Stand-in for androidx.media3.extractor.SeekMap (renamed extractor.SeekIndex).
package extractor;

public class SeekIndex {
    public final long durationUs;
    public final boolean seekable;

    public SeekIndex(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }
}
