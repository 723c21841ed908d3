/*
 * Runnable that calls back into ExoPlayerActivity: mode 0 starts playback and any other mode plays
 * the next episode, so one class serves both actions.
 */
package app.ui.handlers;

import lantevik.streambox.activity.ExoPlayerActivity;

public final class ExoPlayerRunnable implements Runnable {

    public final ExoPlayerActivity activity;
    public final int mode; // 0 = start playback, otherwise play next episode

    public ExoPlayerRunnable(ExoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> activity.startPlayback();
            default -> activity.playNextEpisode();
        }
    }
}
