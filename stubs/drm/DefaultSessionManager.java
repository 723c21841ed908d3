// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManager (renamed drm.DefaultSessionManager).
package drm;

public class DefaultSessionManager extends DrmManager {
    public DefaultSessionManager(v1.DrmConfig config) {
        super(config);
    }
}
