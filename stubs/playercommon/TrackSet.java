// Stand-in for androidx.media3.common.Tracks (renamed playercommon.TrackSet).
package playercommon;

public class TrackSet extends media.Tracks {
    public static final TrackSet EMPTY = new TrackSet();

    public TrackSet() {
        super(java.util.Collections.emptyList());
    }
}
