// Stand-in for androidx.core.widget.AutoScrollHelper.ClampedScroller under the name the code uses.
package y0;

public class a_2 {
    /** Ramp-up duration. */
    public int a;
    /** Delta (pixels per ms). */
    public float d;
    /** Start, delta and stop times. */
    public long e;
    public long f;
    public long g = -1;
    public float h;
    /** Ramp-down duration. */
    public int i = 500;

    /** Value of the ramp at a time, 0 to 1. */
    public float a(long now) {
        if (now < e) return 0f;
        if (g < 0 || now < g) return Math.min(1f, Math.max(0f, (now - e) / (float) Math.max(1, a))) * 0.5f;
        return (1f - h) + h * Math.min(1f, Math.max(0f, (now - g) / (float) Math.max(1, i)));
    }
}
