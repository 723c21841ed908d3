// Stand-in for a media3 internal (AudioAttributes' platform holder; LIB parts of app.core.Wrapper): plain, no behaviour.
package common;

import android.media.AudioAttributes;

public class AudioSettings {
    public final AudioAttributes audioAttributes;

    public AudioSettings(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }
}
