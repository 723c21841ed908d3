// Stand-in for androidx.media3.common.MediaItem (renamed media.MediaItem).
package media;

import android.net.Uri;

public class MediaItem extends v1.f0_2 {
    public final LocalConfiguration localConfiguration;

    public MediaItem(Uri uri) {
        super("", new LocalConfiguration(uri, null, null));
        this.localConfiguration = b;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
