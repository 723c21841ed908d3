// Stand-in for DrmSessionEventListener.EventDispatcher (as j2.l_2): the window index and period id.
package j2;

public class l_2 {
    public final int a;
    public final u2.b0_2 b;

    public l_2(int windowIndex, u2.b0_2 mediaPeriodId) {
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }
}
