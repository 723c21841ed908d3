// Stand-in for androidx.media3.common.MediaItem.SubtitleConfiguration (as v1.e0_2).
package v1;

import android.net.Uri;

public class e0_2 {
    public final Uri uri;
    public final String mimeType;
    public final String language;
    public final int selectionFlags;

    public e0_2(k9.a_2 builder) {
        this.uri = builder.uri;
        this.mimeType = builder.a;
        this.language = builder.e;
        this.selectionFlags = builder.b;
    }
}
