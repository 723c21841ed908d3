// Stand-in for androidx.media3.common.TrackGroup (renamed tracks.TrackGroupArray): one group of tracks of a period.
package tracks;

public class TrackGroupArray {
    public final v1.q_2[] formats;

    public TrackGroupArray(v1.q_2... formats) {
        this.formats = formats;
    }
}
