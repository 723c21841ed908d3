// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource (renamed mediasource.ProgressiveSource).
package mediasource;

public class ProgressiveSource extends u2.t0_2 {
    public ProgressiveSource(v1.f0_2 item, Object dataSourceFactory, Object extractorsFactory, Object drmSessionManager,
                             Object loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object downloadExecutor) {
        super(item, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes, downloadExecutor);
    }
}
