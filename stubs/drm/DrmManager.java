// Stand-in for androidx.media3.exoplayer.drm.DrmSessionManager (renamed drm.DrmManager); NONE is DRM_UNSUPPORTED.
package drm;

public class DrmManager extends SessionManager {
    public static final DrmManager NONE = new DrmManager(null);

    public DrmManager(v1.DrmConfig config) {
        super(config);
    }
}
