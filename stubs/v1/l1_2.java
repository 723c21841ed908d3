// Stand-in for androidx.media3.common.Tracks.Group (as v1.l1_2): a track group and which tracks are selected.
package v1;

public class l1_2 {
    /** length */
    public final int a;
    /** the track group */
    public final TrackGroupCore b;
    /** selected per track */
    public final boolean[] e;

    public l1_2(int type, q_2... formats) {
        this.b = new TrackGroupCore(type, formats);
        this.a = formats.length;
        this.e = new boolean[formats.length];
        if (formats.length > 0) e[0] = true;
    }

    /** getTrackFormat */
    public q_2 a(int index) {
        return b.formats[index];
    }
}
