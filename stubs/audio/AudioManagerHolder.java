// Stand-in for a media3 internal (AudioManagerCompat's AudioManager holder; LIB branch of app.task.DispatchTask): plain, no behaviour.
package audio;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
