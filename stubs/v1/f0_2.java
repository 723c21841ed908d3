// Stand-in for androidx.media3.common.MediaItem (as v1.f0_2): an item to play, by URI.
package v1;

import android.net.Uri;

import media.LocalConfiguration;

public class f0_2 {
    public final String a;
    /** localConfiguration */
    public final LocalConfiguration b;

    public f0_2(String mediaId, LocalConfiguration localConfiguration) {
        this.a = mediaId;
        this.b = localConfiguration;
    }

    /** fromUri */
    public static f0_2 b(Uri uri) {
        return new media.MediaItem(uri);
    }

    public Uri uri() {
        return b == null ? null : b.uri;
    }
}
