// Stand-in for com.google.android.gms.cast.MediaLoadOptions (Play services cast).
package com.google.android.gms.cast;

public class MediaLoadOptions {
    public final boolean autoplay;

    MediaLoadOptions(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public static class Builder {
        private boolean autoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(autoplay);
        }
    }
}
