// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource (media3): a DASH source for a media item; it reads nothing.
package androidx.media3.exoplayer.dash;

import source.BaseSource;

public final class DashMediaSource extends BaseSource {
    public DashMediaSource(v1.f0_2 item) {
        super(item, "application/dash+xml");
    }

    public static final class Factory {
        /**
         * Both factories are dropped, where media3 keeps them to fetch the manifest and segments.
         */
        public Factory(Object chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        public DashMediaSource createMediaSource(v1.f0_2 mediaItem) {
            return new DashMediaSource(mediaItem);
        }

        /** createMediaSource */
        public DashMediaSource d(v1.f0_2 mediaItem) {
            return createMediaSource(mediaItem);
        }
    }
}
