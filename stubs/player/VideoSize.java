// Stand-in for a media3 listener argument (renamed player.VideoSize): passed to the multi-screen listener only.
package player;

public class VideoSize {
}
