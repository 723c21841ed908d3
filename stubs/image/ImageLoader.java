// Stand-in for com.squareup.picasso.Picasso (Picasso) under its renamed package: loads through the xe stand-in and keeps the loads in flight.
package image;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoader {
    private static ImageLoader instance;

    /** The loads in flight by key; a cancelled or finished load leaves the map. */
    public final Map<String, LoadRequest> pendingLoads = new LinkedHashMap<>();
    /** Errors that must surface on the main thread; the stand-in records none. */
    public final Map<String, Object> failedLoads = new LinkedHashMap<>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /**
     * Unlike Picasso's cancel, this only marks the load so that its callback is skipped; the load
     * itself is not stopped.
     */
    public void cancel(String key) {
        LoadRequest request = pendingLoads.remove(key);
        if (request != null) request.cancelled = true;
    }
}
