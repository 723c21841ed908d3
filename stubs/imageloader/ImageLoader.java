// Stand-in for com.squareup.picasso.Picasso (Picasso) under its renamed package: loads through the xe stand-in.
package imageloader;

public class ImageLoader {
    private static ImageLoader instance;

    public static synchronized ImageLoader get() {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
