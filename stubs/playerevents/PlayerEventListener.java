// Stand-in for the YouTube web player's message listener (renamed playerevents.PlayerEventListener).
package playerevents;

public interface PlayerEventListener {
    void onMessage(Object player, String message);
}
