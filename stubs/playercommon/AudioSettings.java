// Stand-in for androidx.media3.common.AudioAttributes (renamed playercommon.AudioSettings).
package playercommon;

public class AudioSettings {
    public static final AudioSettings DEFAULT = new AudioSettings();
}
