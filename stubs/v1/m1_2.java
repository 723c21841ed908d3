// Stand-in for androidx.media3.common.Tracks (as v1.m1_2): the track groups of the current item.
package v1;

import java.util.List;

public class m1_2 {
    /** groups, as a Guava list */
    public final w8.l0_2<media.TrackGroup> a;
    public final collect.ImmutableList<media.TrackGroup> groups;

    public m1_2(List<media.TrackGroup> groups) {
        this.a = w8.l0_2.copyOf(groups);
        this.groups = new collect.ImmutableList<>(groups);
    }
}
