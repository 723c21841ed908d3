/*
 * Immutable; the constructor takes height before width.
 */
package model;

/** One TMDB image (backdrop or poster): its size and file path under image.tmdb.org. */
public class GalleryImage {

    public final int height;
    public final int width;
    public final String filePath;

    public GalleryImage(int height, int width, String filePath) {
        this.height = height;
        this.width = width;
        this.filePath = filePath;
    }
}
