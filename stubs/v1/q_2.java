// Stand-in for androidx.media3.common.Format (as v1.q_2): what is known of one track.
package v1;

public class q_2 {
    /** id */
    public String a;
    /** label */
    public String b;
    /** language */
    public String d;
    /** bitrate */
    public int j = -1;
    /** width, height */
    public int u = -1, v = -1;
    /** frame rate */
    public float y_3 = -1f;
    /** channel count, sample rate */
    public int F = -1, G = -1;
    /** container or sample MIME type */
    public String mimeType;

    public q_2(String id, String mimeType) {
        this.a = id;
        this.mimeType = mimeType;
    }
}
