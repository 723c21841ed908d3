// Stand-in for androidx.media3.common.PlaybackException (renamed player.PlaybackError).
package player;

public class PlaybackError extends media.PlaybackError {
    public PlaybackError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
