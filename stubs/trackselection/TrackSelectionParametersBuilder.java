// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder (renamed).
package trackselection;

import java.util.HashSet;
import java.util.Set;

public class TrackSelectionParametersBuilder {
    private final Set<Integer> disabled;

    public TrackSelectionParametersBuilder(TrackSelectionConfig from) {
        this.disabled = new HashSet<>(from.disabledTrackTypes);
    }

    public TrackSelectionParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) this.disabled.add(trackType);
        else this.disabled.remove(trackType);
        return this;
    }

    public TrackSelectionConfig build() {
        return new TrackSelectionConfig(disabled);
    }
}
