// Stand-in for androidx.media3.common.TrackGroup: the track type and formats of one group.
package v1;

public class TrackGroupCore {
    /** track type (1 audio, 2 video, 3 text) */
    public final int c;
    public final int type;
    public final q_2[] formats;

    public TrackGroupCore(int type, q_2... formats) {
        this.c = type;
        this.type = type;
        this.formats = formats;
    }
}
