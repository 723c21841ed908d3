// Stand-in for androidx.media3.exoplayer.drm.DrmSessionEventListener (as j2.m_2).
package j2;

public class m_2 {
    public int events;

    public void h(int windowIndex, u2.b0_2 mediaPeriodId, int event) {
        events++;
    }
}
