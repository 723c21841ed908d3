// Stand-in for androidx.media3.common.Player.PositionInfo (renamed media.PositionInfo): passed to listeners only.
package media;

public class PositionInfo {
}
