// Stand-in for androidx.media3.exoplayer.source.TrackGroupArray (renamed media.TrackSet): the track groups of a period.
package media;

import tracks.TrackGroupArray;

public class TrackSet {
    public final int length;
    private final TrackGroupArray[] groups;

    public TrackSet(TrackGroupArray... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroupArray get(int index) {
        return groups[index];
    }
}
