// Stand-in for androidx.media3.exoplayer.source.MediaSource (renamed media.MediaSource).
package media;

public class MediaSource extends u2.a_2 {
    public MediaSource(v1.f0_2 item, String containerMimeType) {
        super(item, containerMimeType);
    }
}
