// Stand-in for androidx.media3.common.Player.Commands (renamed media.PlayerState): passed to listeners only.
package media;

public class PlayerState {
}
