// Stand-in for androidx.media3.exoplayer.source.MediaPeriod.Callback (renamed media.Loader).
package media;

public interface Loader {
    /** onContinueLoadingRequested */
    default void releaseSource(Source source) {}
}
