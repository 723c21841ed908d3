// Stand-in for androidx.media3.exoplayer.source.MediaSource (renamed mediasource.MediaSource).
package mediasource;

public class MediaSource extends media.MediaSource {
    public MediaSource(v1.f0_2 item, String containerMimeType) {
        super(item, containerMimeType);
    }
}
