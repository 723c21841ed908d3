// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector (renamed selection.TrackSelector).
package selection;

public class TrackSelector {
    public final android.content.Context context;
    public trackselection.TrackSelectionConfig parameters = trackselection.TrackSelectionConfig.DEFAULT;

    public TrackSelector(android.content.Context context) {
        this.context = context;
    }
}
