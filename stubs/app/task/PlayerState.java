// Stand-in for a media3-session internal (PlayerInfo; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

public class PlayerState {
    public final Object playerError;
    public final int playbackState;

    public PlayerState(Object playerError, int mediaItemTransitionReason, Object sessionPositionInfo,
                       Object oldPositionInfo, Object newPositionInfo, int discontinuityReason,
                       Object playbackParameters, int repeatMode, boolean shuffleModeEnabled, Object videoSize,
                       Object timeline, int timelineChangeReason, Object playlistMetadata, float volume,
                       Object audioAttributes, Object cues, Object deviceInfo, int deviceVolume,
                       boolean deviceMuted, boolean playWhenReady, int playWhenReadyChangeReason,
                       int playbackSuppressionReason, int playbackState, boolean isPlaying, boolean isLoading,
                       Object mediaMetadata, long seekBackIncrementMs, long seekForwardIncrementMs,
                       long maxSeekToPreviousPositionMs, Object currentTracks, Object trackSelectionParameters) {
        // Only the error and playback state are kept, and every other argument is dropped, unlike
        // media3's PlayerInfo, which keeps them all.
        this.playerError = playerError;
        this.playbackState = playbackState;
    }
}
