// Stand-in for androidx.media3.common.AudioAttributes (renamed v1.c_2).
package v1;

public class c_2 {
    public final int contentType, flags, usage, allowedCapturePolicy, spatializationBehavior;
    public final boolean handleAudioFocus;

    public c_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior, boolean handleAudioFocus) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
        this.handleAudioFocus = handleAudioFocus;
    }
}
