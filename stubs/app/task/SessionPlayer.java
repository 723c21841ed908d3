// Stand-in for a media3-session internal (PlayerWrapper; LIB branches of app.task.DispatchTask and PositionSetter): plain, no behaviour.
package app.task;

import java.util.ArrayList;
import java.util.List;

import playercommon.AudioSettings;
import playercommon.MediaInfo;
import playercommon.TrackSet;
import playertext.CueSet;

/**
 * Every getter here gives a fixed value (no command available, state 1, volume 1.0, empty
 * metadata, cues and tracks), unlike media3's PlayerWrapper, which reads each from the wrapped
 * player.
 */
public class SessionPlayer {
    public final List<PlayerListener> listeners = new ArrayList<>();
    public long position;

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Only records the position; PlayerWrapper passes the seek on to the wrapped player.
     */
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public boolean isCommandAvailable(int command) {
        return false;
    }

    public Object getAvailableCommands() {
        return null;
    }

    public Exception getPlayerError() {
        return null;
    }

    public PositionSnapshot createSessionPositionInfo() {
        return new PositionSnapshot();
    }

    public PositionSnapshot createPositionInfo() {
        return new PositionSnapshot();
    }

    public Object getPlaybackParameters() {
        return null;
    }

    public int getRepeatMode() {
        return 0;
    }

    public boolean getShuffleModeEnabled() {
        return false;
    }

    public Object getVideoSize() {
        return null;
    }

    public Object getTimelineChecked() {
        return null;
    }

    public MediaInfo getPlaylistMetadata() {
        return MediaInfo.EMPTY;
    }

    public float getVolume() {
        return 1.0F;
    }

    public AudioSettings getAudioAttributes() {
        return AudioSettings.DEFAULT;
    }

    public CueSet getCurrentCues() {
        return CueSet.EMPTY;
    }

    public Object getDeviceInfo() {
        return null;
    }

    public int getDeviceVolume() {
        return 0;
    }

    public boolean isDeviceMuted() {
        return false;
    }

    public boolean getPlayWhenReady() {
        return false;
    }

    public int getPlaybackSuppressionReason() {
        return 0;
    }

    public int getPlaybackState() {
        return 1;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public MediaInfo getMediaMetadataChecked() {
        return MediaInfo.EMPTY;
    }

    public long getSeekBackIncrement() {
        return 0;
    }

    public long getSeekForwardIncrement() {
        return 0;
    }

    public long getMaxSeekToPreviousPosition() {
        return 0;
    }

    public TrackSet getCurrentTracks() {
        return TrackSet.EMPTY;
    }

    public Object getTrackSelectionParameters() {
        return null;
    }
}
