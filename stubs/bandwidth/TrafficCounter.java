// Stand-in for androidx.media3.exoplayer.upstream.SlidingPercentile (renamed bandwidth.TrafficCounter).
package bandwidth;

import java.util.ArrayList;

/**
 * Takes no maxWeight, unlike SlidingPercentile.
 */
public class TrafficCounter {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int currentSortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
