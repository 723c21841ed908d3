// Stand-in for androidx.media3.common.Player.Listener under the names the multi-screen listener uses (renamed player.PlayerListener).
package player;

import java.util.List;

import media.Metadata;

/**
 * Many names and argument types differ from media3's Player.Listener: onTimelineChanged takes a
 * VideoSize, onTracksChanged takes TrackSelectionParameters, and onVolumeChanged takes an int
 * where media3 passes a float.
 */
public interface PlayerListener {
    default void onCueChanged(CueGroup cueGroup) {}
    default void onVideoSizeChanged(SurfaceSize surfaceSize) {}
    default void onTracksChanged(TrackSelectionParameters parameters) {}
    default void onMediaItemTransition(int reason, MediaItem mediaItem) {}
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
    default void onPlayerErrorChanged(PlayerException error) {}
    default void onRenderedFirstFrame() {}
    default void onCuesReceived(List cues) {}
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}
    default void onMetadataReceived(Metadata metadata) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onLoadingChanged(boolean isLoading) {}
    default void onPositionDiscontinuity(PositionInfo positionInfo, int reason) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onShuffleModeChanged(int shuffleMode) {}
    default void onTimelineChanged(VideoSize videoSize) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlaybackSuppressionReasonChanged(int reason) {}
    default void onPlayerStateChanged(PlayerState playerState) {}
    default void onSkipSilenceChanged(boolean enabled) {}
    default void onVolumeChanged(int volume) {}
    default void onDeviceInfoChanged(PlayerState playerState) {}
    default void onDeviceVolumeChanged(boolean muted) {}
    default void onPlaybackError(PlaybackError error) {}
    default void onPlayerErrorRecovered(PlaybackError error) {}
    default void onPlayWhenReadyReasonChanged(int reason, boolean playWhenReady) {}
    default void onPlaybackSpeedChanged(float speed) {}
    default void onPositionChanged(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition) {}
    default void onPlaybackStateChanged(int state) {}
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    default void onSeekProcessed(boolean processed) {}
    default void onTrackSelectionChanged(Tracks tracks) {}
}
