// Stand-in for androidx.media3.common.MediaItem.LocalConfiguration: the item's URI, MIME type and DRM.
package media;

import android.net.Uri;

public class LocalConfiguration {
    public final Uri a;
    public final Uri uri;
    public final String mimeType;
    /** The DRM configuration; null for the plain URIs the app plays. */
    public final DrmConfiguration c;
    public final DrmConfiguration drmConfiguration;

    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drm) {
        this.a = uri;
        this.uri = uri;
        this.mimeType = mimeType;
        this.c = drm;
        this.drmConfiguration = drm;
    }
}
