/*
 * Forwards the tapped row index of the video-quality dialog to the callback and closes the dialog;
 * kind is only stored.
 */
package listener;

import android.content.DialogInterface;

import handlers.PlayerCallback;

/**
 * The live player's video-quality dialog rows: the chosen row goes to the player's callback and
 * the dialog closes.
 */
public final class VideoTrackChoiceListener implements DialogInterface.OnClickListener {

    public final PlayerCallback callback;
    public final int kind;

    public VideoTrackChoiceListener(PlayerCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only negative codes, the dialog buttons, are filtered out, so the callback must accept
        // any non-negative index.
        if (which >= 0) callback.onVideoTrackChosen(which);
        dialog.dismiss();
    }
}
