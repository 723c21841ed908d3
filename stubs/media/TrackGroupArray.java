// Stand-in for androidx.media3.exoplayer.source.TrackGroupArray (renamed media.TrackGroupArray).
package media;

public class TrackGroupArray extends TrackSet {
    public TrackGroupArray(tracks.TrackGroupArray... groups) {
        super(groups);
    }
}
