// Stand-in for androidx.media3.exoplayer.drm.DrmSessionManager (renamed drm.SessionManager); NONE is DRM_UNSUPPORTED.
package drm;

public class SessionManager extends j2.g_2 {
    public static final SessionManager NONE = new SessionManager(null);

    public SessionManager(v1.DrmConfig config) {
        super(config);
    }
}
