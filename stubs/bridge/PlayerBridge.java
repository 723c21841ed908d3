// Stand-in for the YouTube player's JavaScript bridge under a renamed name: commands go nowhere (no web player runs here).
package bridge;

public class PlayerBridge extends player.PlayerState {
    public Object session;
    public webplayer.WebPlayer player;

    /** Sends a player command (for example "playVideo") to the web player. */
    public void send(Object session, String command) {}
}
