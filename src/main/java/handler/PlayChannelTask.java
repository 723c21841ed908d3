/*
 * When run, starts playback of the current channel unless the activity is finishing, so a deferred
 * run does not start a closing screen.
 */
package handler;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/** The live player's start once its screen is set up (kind 27). */
public final class PlayChannelTask implements Runnable {

    public final ExoPlayerLiveActivity activity;
    public final int kind;

    public PlayChannelTask(ExoPlayerLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.playCurrentChannel();
    }
}
