// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource (media3): a RTSP source for a media item; it reads nothing.
package androidx.media3.exoplayer.rtsp;

import source.BaseSource;

public final class RtspMediaSource extends BaseSource {
    public RtspMediaSource(v1.f0_2 item) {
        super(item, "application/x-rtsp");
    }

    public static final class Factory {
        public Factory() {
        }

        public RtspMediaSource createMediaSource(v1.f0_2 mediaItem) {
            return new RtspMediaSource(mediaItem);
        }

        /** createMediaSource */
        public RtspMediaSource d(v1.f0_2 mediaItem) {
            return createMediaSource(mediaItem);
        }
    }
}
