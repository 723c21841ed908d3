/*
 * When run, starts the VOD player's playback unless the activity is already finishing, so a
 * deferred run cannot start a closing screen.
 */
package handler;

import lantevik.streambox.activity.ExoPlayerActivity;

/** The VOD player's start once its screen is set up (kind 0). */
public final class UiTask implements Runnable {

    public final ExoPlayerActivity activity;
    public final int kind;

    public UiTask(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.startPlayback();
    }
}
