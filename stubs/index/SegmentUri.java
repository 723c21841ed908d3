// Stand-in for a media3-dash internal (RangedUri; LIB parts of app.core.Wrapper): plain, no behaviour.
package index;

public class SegmentUri {
    public final long start;
    public final long length;
    public final String reference;

    public SegmentUri(String reference, long start, long length) {
        this.reference = reference;
        this.start = start;
        this.length = length;
    }
}
