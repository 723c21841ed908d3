/*
 * Posted to a dispatcher's handler, run sets the player's enabled flag to the given value and
 * sends event 23 with a FlagEvent to the player's listeners only when the flag actually changes.
 */
package app.core;

public final class EnableTask implements Runnable {

    public final MessageDispatcher owner;
    public final boolean enabled;

    public EnableTask(MessageDispatcher dispatcher, boolean enabled) {
        this.owner = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public final void run() {

        playback.PlayerListener listener = (playback.PlayerListener) owner.listener;

        playback.MediaPlayer player = listener.player;
        if (player.flagEnabled == enabled) {
            return;
        }

        player.flagEnabled = enabled;
        player.listeners.sendEvent(23, new playback.FlagEvent(enabled, 1));
    }
}
