// Stand-in for androidx.media3.exoplayer.source.MergingMediaPeriod (renamed merge.MergedPeriod).
package merge;

public class MergedPeriod implements media.Source {
    public final ChildPeriod[] periods;
    public int pendingCount;
    public media.TrackSet trackSet;
    public Callback callback;

    public MergedPeriod(ChildPeriod... periods) {
        this.periods = periods;
        this.pendingCount = periods.length;
    }

    /** MediaPeriod.Callback */
    public interface Callback {
        void onPrepared(MergedPeriod period);

        void onContinueLoadingRequested(MergedPeriod period);
    }
}
