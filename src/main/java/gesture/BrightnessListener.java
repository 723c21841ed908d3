/*
 * Adds no behaviour to BrightnessGesture; it only passes the activity to its constructor.
 */
package gesture;

import android.app.Activity;

import ui.BrightnessGesture;

/**
 * The live player's brightness control, the same as the VOD player's.
 */
public class BrightnessListener extends BrightnessGesture {

    public BrightnessListener(Activity activity) {
        super(activity);
    }
}
