// Stand-in for a media3 listener argument (renamed player.PlayerState): passed to the multi-screen listener only.
package player;

public class PlayerState {
}
