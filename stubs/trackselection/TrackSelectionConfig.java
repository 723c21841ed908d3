// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters (renamed trackselection.TrackSelectionConfig).
package trackselection;

import java.util.Collections;
import java.util.Set;

public class TrackSelectionConfig extends media.TrackSelectionParameters {
    public static final TrackSelectionConfig DEFAULT = new TrackSelectionConfig(Collections.emptySet());

    public TrackSelectionConfig(Set<Integer> disabledTrackTypes) {
        super(disabledTrackTypes);
    }
}
