// Stand-in for androidx.media3.common.AudioAttributes (renamed media.AudioAttributes): passed to listeners only.
package media;

public class AudioAttributes {
}
