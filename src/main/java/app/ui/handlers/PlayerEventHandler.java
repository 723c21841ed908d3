/*
 * Receives player events for three kinds of host activity. Kind 0 casts the host to
 * ExoPlayerActivity, kind 1 to ExoPlayerLiveActivity, and any other kind to LiveTvActivity, so
 * kind must match the host's type. Most callbacks switch over no cases and do nothing. The active
 * ones keep the screen awake with playback, show or hide the spinner on buffering and ready
 * states, and retry failed playback a limited number of times after a short delay. They also reset
 * the retry count once playback is ready, start a timer, record finished titles and report which
 * track choices exist. Kinds 0 and 1 skip most work once their host is finishing.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.BaseActivity;

import app.tasks.TaskRunner;
import timer.CountdownTimer;
import model.EpisodeItem;
import exoplayer.MediaPlayer;
import recycler.RecyclerAdapter;
import tasks.AsyncTaskBase;
import collect.TrackGroupIterator;
import text.CueGroup;
import config.ThemeSettings;
import media.AudioAttributes;
import media.DeviceInfo;
import media.MediaItem;
import media.MediaSource;
import media.Metadata;
import media.PlaybackError;
import media.PlaybackParameters;
import media.PlayerListener;
import media.PlayerState;
import media.PositionInfo;
import media.Timeline;
import media.TrackGroup;
import media.TrackSelectionParameters;
import media.Tracks;
import media.VideoSize;

import java.util.ArrayList;
import java.util.List;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * Holds no state of its own; retry counts, timers and views all live on the host.
 */
public final class PlayerEventHandler implements PlayerListener {

    /**
     * Decides which host type each handled callback casts to; a kind that does not match the
     * actual host raises ClassCastException on the first event it handles.
     */
    public final int kind;
    public final BaseActivity host;

    public PlayerEventHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.host = baseActivity;
    }

    @Override // media.PlayerListener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // A switch with no cases: this callback does nothing for any kind, and the same holds for
        // every other callback below whose switch is empty.
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        // Passes the new audio session id to the host's loudness method, which is named
        // differently on each player host. Finishing hosts and LiveTvActivity hosts ignore the
        // event.
        switch (this.kind) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.host;
                if (!exoPlayerActivity.isFinishing()) {
                    exoPlayerActivity.setLoudnessGain(audioSessionId);
                    break;
                } else {
                    return;
                }
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    exoPlayerLiveActivity.setLoudness(audioSessionId);
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onAvailableCommandsChanged(PlayerState playerState) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onCueListChanged(List cues) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onCuesChanged(CueGroup cueGroup) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onDeviceVolumeChanged(int volume) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onEventsChanged() {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onIsLoadingChanged(boolean isLoading) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onKeepScreenOnChanged(boolean keepScreenOn) {

        // Copies the player's keep-screen-on request onto the host's player view, so the display
        // stays awake only while the player asks for it.
        switch (this.kind) {
            case 0:
                final ExoPlayerActivity playerActivity = (ExoPlayerActivity) this.host;
                if (!playerActivity.isFinishing()) {
                    playerActivity.playerView.setKeepScreenOn(keepScreenOn);
                    break;
                } else {
                    return;
                }
            case 1:
                final ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    exoPlayerLiveActivity.playerView.setKeepScreenOn(keepScreenOn);
                    break;
                } else {
                    return;
                }
            default:
                // Only this branch null-checks playerView; the two player-activity branches assume
                // their view exists.
                View view = ((LiveTvActivity) this.host).playerView;
                if (view != null) {
                    view.setKeepScreenOn(keepScreenOn);
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onMediaItemUpdated(MediaItem mediaItem) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onMediaItemTransition(MediaItem mediaItem) {
        // Every branch returns, so media item transitions are ignored for all kinds.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onMetadataChanged(Metadata metadata) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onMediaSourceChanged(int reason, MediaSource mediaSource) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onPlayWhenReadyReasonChanged(int reason, boolean playWhenReady) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onPlayerError(PlaybackError error) {

        switch (this.kind) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.host;
                if (!exoPlayerActivity.isFinishing()) {
                    // From a reset value of 1, successive errors raise retryCount to 2, 3, 4 and
                    // 5, showing 2/5 through 5/5 and scheduling a retry each time. The next error,
                    // with the count at 5, takes the give-up branch.
                    if (exoPlayerActivity.retryCount < 5) {
                        exoPlayerActivity.retryCount++;
                        Toast.makeText(exoPlayerActivity, "Playback error - " + exoPlayerActivity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
                        // The retry runs 600 ms later on the main thread through TaskRunner, which
                        // receives this handler and code 26; the live branch uses code 28.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 26), 600);
                    } else {
                        // Giving up sets the count back to 1, so a later attempt gets the full set
                        // of retries again. It also stops the player and hides the spinner before
                        // the error code name is shown.
                        exoPlayerActivity.retryCount = 1;
                        exoPlayerActivity.player.stop();
                        exoPlayerActivity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(exoPlayerActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                final ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    if (exoPlayerLiveActivity.retryCount < 5) {
                        exoPlayerLiveActivity.retryCount++;
                        Toast.makeText(exoPlayerLiveActivity, "Playback error - " + exoPlayerLiveActivity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 28), 600);
                    } else {
                        exoPlayerLiveActivity.retryCount = 1;
                        exoPlayerLiveActivity.player.stop();
                        // Besides stopping, the live host swaps its loading overlay for the error
                        // view and hides the play button; LiveClickHandler kind 13 reverses these
                        // views when the user retries.
                        exoPlayerLiveActivity.errorView.setVisibility(View.VISIBLE);
                        exoPlayerLiveActivity.loadingText.setVisibility(View.INVISIBLE);
                        exoPlayerLiveActivity.overlayView.setVisibility(View.INVISIBLE);
                        exoPlayerLiveActivity.playButton.setImageResource(R.drawable.ic_play);
                        exoPlayerLiveActivity.playButton.setVisibility(View.GONE);
                        exoPlayerLiveActivity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(exoPlayerLiveActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    return;
                }
            default:
                // LiveTvActivity gets no retry. Its player stops, playingIndex becomes -1, and the
                // EPG list, adapter, progress view and loading task are cleared, each field
                // null-checked before use.
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.host;
                MediaPlayer mediaPlayer = liveTvActivity.player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                liveTvActivity.playingIndex = -1;
                ArrayList arrayList = liveTvActivity.epgPlaceholders;
                if (arrayList != null) {
                    arrayList.clear();
                }
                RecyclerAdapter adapter = liveTvActivity.epgAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                View view = liveTvActivity.epgProgressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                AsyncTaskBase asyncTaskBase = liveTvActivity.epgTask;
                // Only a running EPG task is cancelled and cleared; a task that is not running
                // stays referenced.
                if (asyncTaskBase != null && asyncTaskBase.isRunning()) {
                    liveTvActivity.epgTask.cancel();
                    liveTvActivity.epgTask = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError playbackError) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onShuffleModeChanged(int shuffleMode) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {

        switch (this.kind) {
            case 0:
                ExoPlayerActivity playerActivity = (ExoPlayerActivity) this.host;
                if (!playerActivity.isFinishing()) {
                    // Reaching state 3 hides the spinner and resets the retry count, so after one
                    // successful start the next error counts from 1 again.
                    if (state == 3) { // Media Player is currently playing.
                        playerActivity.progressBar.setVisibility(View.GONE);
                        playerActivity.retryCount = 1;
                        // The timer starts only outside picture-in-picture and TV-box use, with
                        // the info panel hidden, no timer yet, and autoPlayEnabled exactly TRUE;
                        // Boolean.TRUE.equals treats a null setting as off. Because of the null
                        // check, repeated ready states create at most one timer.
                        if (!playerActivity.isFinishing() && !playerActivity.inPictureInPicture && !playerActivity.isTvBox && !playerActivity.infoShown && playerActivity.countDownTimer == null && Boolean.TRUE.equals(ThemeSettings.autoPlayEnabled)) {
                            playerActivity.countDownTimer = new CountdownTimer(playerActivity, playerActivity.timeoutMillis, 1).start();
                        }
                    } else if (state == 2) { // Media Player is in buffering state.
                        playerActivity.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        // Any exception while saving or scheduling, such as an out-of-range
                        // episodeIndex, is dropped and the rest of the block is skipped.
                        try {
                            // Only state 4 with a non-null database records anything; any other
                            // state that reaches this branch does nothing.
                            if (state == 4 && playerActivity.database != null) {
                                // Media Player stopped playing i.e. all contents of a playlist have been played.
                                if (playerActivity.playerType.equals("movie")) {
                                    playerActivity.database.saveEvent("movie_seek", playerActivity.movieId, playerActivity.title);
                                } else if (playerActivity.playerType.equals("episodes")) {
                                    EpisodeItem episodeItem = (EpisodeItem) ThemeSettings.episodeList.get(ThemeSettings.episodeIndex);
                                    playerActivity.database.saveEvent("epi_seek", episodeItem.episodeId, episodeItem.title);
                                    SharedPreferences sharedPreferences = playerActivity.settings.preferences;
                                    // With is_autoplay_epg set, AutoplayRunnable is posted to the
                                    // main thread 30 ms later, after the event has been saved.
                                    if (sharedPreferences.getBoolean("is_autoplay_epg", false)) { // AutoplayEpg
                                        new Handler(Looper.getMainLooper()).postDelayed(new AutoplayRunnable(playerActivity, 1), 30);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                final ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    // The live host also switches its play button to pause, matching the toggle in
                    // LiveClickHandler kind 15, and keeps its timer in hideTimer under its own
                    // guards.
                    if (state == 3) { // Media Player is currently playing.
                        exoPlayerLiveActivity.playButton.setImageResource(R.drawable.ic_pause);
                        exoPlayerLiveActivity.progressBar.setVisibility(View.GONE);
                        exoPlayerLiveActivity.retryCount = 1;
                        if (!exoPlayerLiveActivity.isFinishing() && !exoPlayerLiveActivity.isTvBox && !exoPlayerLiveActivity.inPipMode && !exoPlayerLiveActivity.infoVisible && exoPlayerLiveActivity.hideTimer == null && Boolean.TRUE.equals(ThemeSettings.autoPlayEnabled)) {
                            exoPlayerLiveActivity.hideTimer = new CountdownTimer(exoPlayerLiveActivity, exoPlayerLiveActivity.timeoutMillis, 2).start();
                        }
                    } else if (state == 2) { // Media Player is in buffering state.
                        // Other states leave the live views as they are; recording finished titles
                        // happens only for kind 0.
                        exoPlayerLiveActivity.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onRepeatModeChanged(int repeatMode) {
        switch (this.kind) {
        }
    }

    @Override // media.PlayerListener
    public final void onShuffleModeEnabledChanged(boolean enabled) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        switch (this.kind) {
        }
    }

    /**
     * Only the live player reacts. It tells setCaptionsVisibility whether captions exist and whether video
     * or audio offers more than one track to pick from.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {

        switch (this.kind) {
            case 0:
                return;
            case 1:
                final ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (exoPlayerLiveActivity.isFinishing()) {
                    return;
                }
                // Scans the track groups once. Each flag stays true after the first group that
                // qualifies, and the scan stops early once all three are set.
                TrackGroupIterator it = tracks.groups.listIterator(0);
                boolean hasText = false;
                boolean hasVideoChoice = false;
                boolean hasAudioChoice = false;
                while (it.hasNext()) {
                    final TrackGroup trackGroup = (TrackGroup) it.next();
                    // Text needs a type-3 group whose first format has a MIME type beginning with
                    // text; a null MIME type counts as no text. The group must hold at least one
                    // format.
                    if (!hasText && trackGroup.typeInfo.type == 3) {
                        String mimeType = trackGroup.getFormat(0).mimeType;
                        hasText = mimeType != null && mimeType.startsWith("text");
                    }
                    if (!hasVideoChoice && trackGroup.typeInfo.type == 2) {
                        // A choice requires one group with more than one track. Two video groups
                        // of one track each still give false, while a single group of three gives
                        // true; audio works the same way.
                        hasVideoChoice = trackGroup.length > 1;
                    }
                    if (!hasAudioChoice && trackGroup.typeInfo.type == 1) {
                        hasAudioChoice = trackGroup.length > 1;
                    }
                    if (hasText && hasVideoChoice && hasAudioChoice) {
                        break;
                    }
                }
                exoPlayerLiveActivity.setCaptionsVisibility(hasText, hasVideoChoice, hasAudioChoice);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {

        switch (this.kind) {
            case 0:
                // Only kind 0 reacts, and only when the view renders through a SurfaceView. The
                // surface buffer is then fixed to the video's pixel size, with no isFinishing
                // check.
                View videoSurfaceView = ((ExoPlayerActivity) host).playerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof SurfaceView) {
                        int width = videoSize.width, height = videoSize.height;
                        // A zero or negative dimension, such as a size the player has not yet
                        // reported, leaves the surface size unchanged.
                        if (width > 0 && height > 0) {
                            ((SurfaceView) videoSurfaceView).getHolder().setFixedSize(videoSize.width, videoSize.height);
                        }
                }
                break;
            default:
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onVolumeChanged(float volume) {
        switch (this.kind) {
        }
    }

}
