// Stand-in for androidx.media3.session.MediaSession (renamed session.MediaSessionHelper): links the player to the system;
// the stand-in only holds it until released.
package session;

import android.content.Context;
import android.os.Bundle;

public class MediaSessionHelper {
    public final Context context;
    public exoplayer.MediaPlayer player;
    public boolean released;

    public MediaSessionHelper(Context context, exoplayer.MediaPlayer player, Object customLayout, Object mediaButtonPreferences,
                              Object commandButtons, Object callback, Bundle tokenExtras, Bundle sessionExtras, Object bitmapLoader) {
        // Only context and player are kept; the other arguments are ignored, though MediaSession
        // uses them.
        this.context = context;
        this.player = player;
    }

    public void release() {
        released = true;
        player = null;
    }
}
