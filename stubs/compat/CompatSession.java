// Stand-in for androidx.media.session.MediaSessionCompat's platform holder (media3-session internals): the framework session it wraps.
package compat;

import android.media.session.MediaSession;

public class CompatSession {
    public MediaSession mediaSession;
}
