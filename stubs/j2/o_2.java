// Stand-in for androidx.media3.exoplayer.drm.DrmSessionManager (as j2.o_2); l is DRM_UNSUPPORTED.
package j2;

public class o_2 {
    public static final o_2 l = new o_2();
}
