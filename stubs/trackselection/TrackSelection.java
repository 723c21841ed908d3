// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo (renamed trackselection.TrackSelection).
package trackselection;

public class TrackSelection {
    public final int rendererIndex;
    public final media.TrackGroupArray groups;
    public final int groupIndex;
    public final TrackSelectionConfig parameters;
    public final int support;

    public TrackSelection(int rendererIndex, media.TrackGroupArray groups, int groupIndex, TrackSelectionConfig parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.groups = groups;
        this.groupIndex = groupIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
