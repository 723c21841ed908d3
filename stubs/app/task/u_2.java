// Stand-in for androidx.media3.session.MediaSession (as app.task.u_2).
package app.task;

public class u_2 extends session.MediaSessionHelper {
    public u_2(android.content.Context context, exoplayer.MediaPlayer player, Object customLayout, Object mediaButtonPreferences,
               Object commandButtons, Object callback, android.os.Bundle tokenExtras, android.os.Bundle sessionExtras, Object bitmapLoader) {
        super(context, player, customLayout, mediaButtonPreferences, commandButtons, callback, tokenExtras, sessionExtras, bitmapLoader);
    }

    /** release */
    public void a() {
        release();
    }
}
