// Stand-in for androidx.media3.extractor.text.CuesWithTiming (renamed subtitle.SampleChunk).
package subtitle;

public class SampleChunk {
    public final collect.ImmutableList items;
    public final long start;
    public final long duration;
    public final long end;

    public SampleChunk(collect.ImmutableList items, long start, long duration) {
        this.items = items;
        this.start = start;
        this.duration = duration;
        // The sum is taken even when start or duration is unset, where CuesWithTiming gives an
        // unset end.
        this.end = start + duration;
    }
}
