// Stand-in for a media3 media-source event listener (as f2.h_2).
package f2;

public class h_2 {
    public int events;

    public void h(Integer windowIndex, u2.b0_2 mediaPeriodId, int event) {
        events++;
    }
}
