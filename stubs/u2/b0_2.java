// Stand-in for androidx.media3.exoplayer.source.MediaSource.MediaPeriodId (as u2.b0_2).
package u2;

public class b0_2 {
    public final Object periodUid;

    public b0_2(Object periodUid) {
        this.periodUid = periodUid;
    }
}
