// Stand-in for androidx.media3.common.PlaybackParameters (renamed media.PlaybackParameters): passed to listeners only.
package media;

public class PlaybackParameters {
}
