// Stand-in for androidx.media3.common.MediaItem.SubtitleConfiguration.Builder (as k9.a_2).
package k9;

import android.net.Uri;

public class a_2 {
    public final Uri uri;
    /** MIME type */
    public String a;
    /** selection flags */
    public int b;
    /** language */
    public String e;

    public a_2(Uri uri) {
        this.uri = uri;
    }
}
