// Stand-in for androidx.media3.common.TrackSelectionParameters (renamed media.TrackSelectionParameters).
package media;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TrackSelectionParameters {
    /** Track types (1 audio, 2 video, 3 text) that are switched off. */
    public final Set<Integer> disabledTrackTypes;

    public TrackSelectionParameters(Set<Integer> disabledTrackTypes) {
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(disabledTrackTypes));
    }
}
