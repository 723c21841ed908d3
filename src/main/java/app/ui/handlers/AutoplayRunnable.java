/*
 * Runs on the player screen once posted: it starts the next episode through playNextEpisode, but
 * does nothing when that screen is already finishing.
 */
package app.ui.handlers;

import lantevik.streambox.activity.ExoPlayerActivity;

/** Kind 1: an episode ended with autoplay on, so the next one starts (or the skip button hides after the last). */
public final class AutoplayRunnable implements Runnable {

    public final ExoPlayerActivity activity;
    public final int kind;

    public AutoplayRunnable(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.playNextEpisode();
    }
}
