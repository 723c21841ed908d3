/*
 * Reads and sets one activity's window brightness, always keeping the value it sets between 0.01
 * and 1.
 */
package ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The VOD player's brightness control: changes the window's brightness by a fraction of the full
 * range (a vertical swipe on the player).
 */
public class BrightnessGesture {

    public final Activity activity;

    public BrightnessGesture(Activity activity) {
        this.activity = activity;
    }

    /** The window's brightness from 0 to 1; the system level reads as 0.5. */
    public float getBrightness() {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window follows the system level; it reads as 0.5, so the
        // first swipe starts from the middle.
        return value < 0 ? 0.5f : value;
    }

    public void changeBrightness(float delta) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped to 0.01 rather than 0, e.g. 0.05 plus -0.2 gives 0.01.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, getBrightness() + delta));
        // The changed params only take effect once they are written back.
        activity.getWindow().setAttributes(params);
    }
}
