// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManager (as j2.g_2).
package j2;

public class g_2 extends o_2 {
    public final v1.DrmConfig config;

    public g_2(v1.DrmConfig config) {
        this.config = config;
    }
}
