// Stand-in for a media3-dash internal (DashSegmentIndex; LIB parts of app.core.Wrapper): plain, no behaviour.
package app.core;

public interface TrackProvider {
    /** getTimeUs */
    long getOffset(long position);

    /** getSegmentNum */
    long clampTo(long first, long second);

    /** getDurationUs */
    long getDelay(long first, long delay);

    /** getNextSegmentAvailableTimeUs */
    long getMaxDuration(long value, long retryCount);

    /** getSegmentUrl */
    index.SegmentUri getTrack(long timeUs);

    /** getFirstAvailableSegmentNum */
    long getLag(long first, long delay);

    /** isExplicit */
    boolean isDefined();
}
