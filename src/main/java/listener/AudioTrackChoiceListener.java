/*
 * Turns a tap in the audio-track list into a callback with the row's index and its entry from
 * positions, then closes the dialog.
 */
package listener;

import android.content.DialogInterface;

import java.util.List;

import handlers.PlayerCallback;

/**
 * The live player's audio-track dialog rows: the chosen row's (group, track) pair goes to the
 * player's callback and the dialog closes.
 */
public final class AudioTrackChoiceListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final List<?> positions;
    public final PlayerCallback callback;

    public AudioTrackChoiceListener(int kind, List<?> positions, PlayerCallback callback) {
        this.kind = kind;
        this.positions = positions;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog button codes, which are negative, and rows beyond the list are ignored, but the
        // dialog still closes.
        if (which >= 0 && which < positions.size()) {
            callback.onAudioTrackChosen(which, positions.get(which));
        }
        dialog.dismiss();
    }
}
