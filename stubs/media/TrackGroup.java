// Stand-in for androidx.media3.common.Tracks.Group (renamed media.TrackGroup).
package media;

public class TrackGroup extends v1.l1_2 {
    public final v1.TrackGroupCore typeInfo;
    public final int length;

    public TrackGroup(int type, v1.q_2... formats) {
        super(type, formats);
        this.typeInfo = b;
        this.length = a;
    }

    public v1.q_2 getFormat(int index) {
        return a(index);
    }
}
