/*
 * Keeps the player's castSession field in step with Cast session events. Started and resumed
 * sessions both go through connected, which stores the session and then asks the screen to load
 * its media. Ended or failed sessions set the field back to null.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import lantevik.streambox.activity.ExoPlayerActivity;

/**
 * The VOD player's Cast sessions (kind 14): a started or resumed session takes over the playing
 * item (loadCastMedia); an ended one is forgotten, so playback stays on the device.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {

    public final ExoPlayerActivity activity;
    public final int kind;

    public CastSessionListener(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        connected(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        connected(session);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        activity.castSession = null;
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        activity.castSession = null;
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        activity.castSession = null;
    }

    void connected(CastSession session) {
        // The session is stored even while the screen is finishing; only the media load is skipped
        // then.
        activity.castSession = session;
        if (!activity.isFinishing()) activity.loadCastMedia();
    }
}
