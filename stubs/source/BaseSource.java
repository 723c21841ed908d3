// Stand-in for androidx.media3.exoplayer.source.BaseMediaSource (renamed source.BaseSource).
package source;

public class BaseSource extends mediasource.MediaSource {
    public BaseSource(v1.f0_2 item, String containerMimeType) {
        super(item, containerMimeType);
    }
}
