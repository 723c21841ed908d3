// Stand-in for androidx.media3.common.Tracks (renamed media.Tracks).
package media;

import java.util.Collections;
import java.util.List;

public class Tracks extends v1.m1_2 {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    public Tracks(List<TrackGroup> groups) {
        super(groups);
    }
}
