// Stand-in for androidx.media3.common.Player.Listener (renamed media.PlayerListener): every callback does nothing by default.
package media;

import java.util.List;

import text.CueGroup;

/**
 * Several signatures differ from media3's Player.Listener: onMediaItemTransition lacks the reason,
 * onDeviceVolumeChanged lacks the muted flag, and onPlayWhenReadyChanged and
 * onPositionDiscontinuity take the reason first rather than last.
 */
public interface PlayerListener {
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onAvailableCommandsChanged(PlayerState playerState) {}
    default void onCueListChanged(List cues) {}
    default void onCuesChanged(CueGroup cueGroup) {}
    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
    default void onDeviceVolumeChanged(int volume) {}
    default void onEventsChanged() {}
    default void onIsLoadingChanged(boolean isLoading) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onKeepScreenOnChanged(boolean keepScreenOn) {}
    default void onMediaItemUpdated(MediaItem mediaItem) {}
    default void onMediaItemTransition(MediaItem mediaItem) {}
    default void onMetadataChanged(Metadata metadata) {}
    default void onMediaSourceChanged(int reason, MediaSource mediaSource) {}
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}
    default void onPlayWhenReadyReasonChanged(int reason, boolean playWhenReady) {}
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    default void onPlayerError(PlaybackError error) {}
    default void onPlayerErrorChanged(PlaybackError error) {}
    default void onShuffleModeChanged(int shuffleMode) {}
    default void onPlaybackStateChanged(int state) {}
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onShuffleModeEnabledChanged(boolean enabled) {}
    default void onSkipSilenceEnabledChanged(boolean enabled) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onTimelineChanged(Timeline timeline, int reason) {}
    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
    default void onTracksChanged(Tracks tracks) {}
    default void onVideoSizeChanged(VideoSize videoSize) {}
    default void onVolumeChanged(float volume) {}
}
