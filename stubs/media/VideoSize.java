// Stand-in for androidx.media3.common.VideoSize (renamed media.VideoSize).
package media;

/**
 * Lacks media3's rotation and pixel-ratio fields.
 */
public class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
