package app.ui.handlers;

import lantevik.streambox.activity.CatchUpEpgActivity;

/**
 * Holds a reference to a CatchUpEpgActivity.
 */
public final class CatchUpEpgHolder {

    /**
     * Strong reference; keeping a holder past the activity's life keeps the activity in memory.
     */
    public final CatchUpEpgActivity activity;

    public CatchUpEpgHolder(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
