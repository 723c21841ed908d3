// Stand-in for a media3 listener argument (renamed player.PositionInfo): passed to the multi-screen listener only.
package player;

public class PositionInfo {
}
