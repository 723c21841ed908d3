/*
 * Holds the live player screen for its channel-list callback; PlayerCallback extends it and
 * reaches this field through a cast.
 */
package handlers;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/** The live player's callback for its channel list (ClickListener 13 zaps to the chosen channel). */
public class LiveCallback {

    public final ExoPlayerLiveActivity activity;

    public LiveCallback(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }
}
