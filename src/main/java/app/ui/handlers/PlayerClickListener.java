/*
 * Hands each click to a new EpgClickListener built with the same screen and kind, so both
 * listeners act identically for that kind.
 */
package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.EPGTwoActivity;

/** The TV guide's mini player (kind 1): opens the live player on the guide's channels, as EpgClickListener does. */
public final class PlayerClickListener implements View.OnClickListener {

    public final EPGTwoActivity activity;
    public final int kind;

    public PlayerClickListener(EPGTwoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new EpgClickListener(activity, kind).onClick(view);
    }
}
