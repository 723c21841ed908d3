// Stand-in for a media3 encoded subtitle sample (renamed subtitle.SampleBuffer).
package subtitle;

public class SampleBuffer {
    public final long timeUs;
    public final byte[] data;

    public SampleBuffer(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
