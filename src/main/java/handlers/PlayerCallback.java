/*
 * Routes player events back to a screen. Built with the live player, it switches that player's
 * controls on or off and acknowledges track picks. Built with the VOD player, only the subclass
 * field is set. Two fields named activity exist side by side, so the code casts to LiveCallback to
 * reach the live one.
 */
package handlers;

import android.view.View;
import android.widget.Toast;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * The players' callback: as the live player's channel-list callback (see LiveCallback), its
 * controller-visibility listener and its track dialogs' target; for the VOD player's playlist
 * rows (ClickListener 17) activity names the VOD player (it hides LiveCallback.activity, which
 * names the live one).
 */
public final class PlayerCallback extends LiveCallback implements o4.b0_2 {

    /** The VOD player, for its playlist rows; null for the live player. */
    public final ExoPlayerActivity activity;
    /**
     * Row last picked in the audio list; -1 until a pick is made.
     */
    public int selectedAudio = -1;
    public int selectedVideo = -1;

    public PlayerCallback(ExoPlayerLiveActivity liveActivity) {
        super(liveActivity);
        this.activity = null;
    }

    public PlayerCallback(ExoPlayerActivity activity) {
        // Passing null to the parent means a() and confirm() do nothing when this serves the VOD
        // player.
        super(null);
        this.activity = activity;
    }

    /** The controller was shown or hidden. */
    @Override
    public void a(int visibility) {
        // The cast picks the inherited field; a plain activity here would name the VOD player
        // field.
        ExoPlayerLiveActivity live = ((LiveCallback) this).activity;
        // Skipped once the screen is finishing, so late controller events do not touch a closing
        // activity.
        if (live != null && !live.isFinishing()) {
            live.setControlsVisible(visibility == View.VISIBLE);
        }
    }

    /** An audio track was picked in the track dialog (its row in the dialog's list). */
    public void onAudioTrackChosen(int row, Object position) {
        selectedAudio = row;
        confirm();
    }

    /** A video quality was picked in the track dialog. */
    public void onVideoTrackChosen(int row) {
        selectedVideo = row;
        confirm();
    }

    /**
     * Only shows a short toast on the live player; selectedAudio and selectedVideo are stored but
     * not applied to playback here.
     */
    void confirm() {
        ExoPlayerLiveActivity live = ((LiveCallback) this).activity;
        if (live != null && !live.isFinishing()) {
            // The stand-in player plays one rendition, so the choice is only acknowledged.
            Toast.makeText(live, "Track selected", Toast.LENGTH_SHORT).show();
        }
    }
}
