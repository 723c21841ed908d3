// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector (renamed x2.q_2).
package x2;

public class q_2 {
    public final android.content.Context context;
    public trackselection.TrackSelectionConfig parameters = trackselection.TrackSelectionConfig.DEFAULT;

    public q_2(android.content.Context context) {
        this.context = context;
    }
}
