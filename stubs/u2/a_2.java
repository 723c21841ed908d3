// Stand-in for androidx.media3.exoplayer.source.BaseMediaSource (as u2.a_2): a media item to load.
package u2;

import android.net.Uri;

import androidx.media3.common.C;

public class a_2 {
    public final v1.f0_2 item;
    public final String containerMimeType;

    public a_2(v1.f0_2 item, String containerMimeType) {
        this.item = item;
        this.containerMimeType = containerMimeType;
    }

    public Uri uri() {
        return item == null ? null : item.uri();
    }

    /** The duration is unknown until media is read, and the stand-in reads none. */
    public long durationMs() {
        return C.TIME_UNSET;
    }

    /** Side-loaded subtitle tracks (a merged subtitle source adds one). */
    public java.util.List<v1.e0_2> subtitles() {
        return new java.util.ArrayList<>();
    }
}
