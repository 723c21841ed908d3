/*
 * Counts down once and closes the activity at the end; the one-second ticks do nothing, and kind
 * is only stored.
 */
package timer;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * The players' sleep timer: started when playback begins with autoplay on, it closes the player
 * once the chosen number of minutes has passed. kind names the player (1 VOD, 2 live).
 */
public final class CountdownTimer extends CountDownTimer {

    public final Activity activity;
    public final int kind;

    public CountdownTimer(Activity activity, long millis, int kind) {
        // millis is the whole wait and 1000 ms the tick interval, e.g. 30 minutes is 1,800,000.
        super(millis, 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing to show while counting
    }

    @Override
    public void onFinish() {
        // Skipped when the activity is already finishing, so finish is not called twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
