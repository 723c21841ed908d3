package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import java.util.List;

import handlers.PlayerCallback;

/**
 * The live player's audio-track dialog rows (the app's listener that R8 placed in this package):
 * the chosen row's (group, track) pair goes to the player's callback and the dialog closes.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final List<?> positions;
    public final PlayerCallback callback;

    public b_2(int kind, List<?> positions, PlayerCallback callback) {
        this.kind = kind;
        this.positions = positions;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < positions.size()) {
            callback.onAudioTrackChosen(which, positions.get(which));
        }
        dialog.dismiss();
    }
}
