// Stand-in for androidx.media3.common.AudioAttributes (renamed media.AudioConfig).
package media;

public class AudioConfig {
    public final int contentType, flags, usage, allowedCapturePolicy, spatializationBehavior;
    /**
     * media3 AudioAttributes has no such field; the player takes it separately.
     */
    public final boolean handleAudioFocus;

    public AudioConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior, boolean handleAudioFocus) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
        this.handleAudioFocus = handleAudioFocus;
    }
}
