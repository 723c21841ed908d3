/*
 * Routes a screen's back gesture by its code. Four codes open the exit dialog. Every other code
 * replays the back key to the screen's onKeyDown, and closes the screen when that call returns
 * false.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;

import app.dialog.DialogUtils;

/**
 * The app's back-press handler: the code names the screen.
 * Screens that handle the back key themselves (players, homes with an exit dialog, the web page,
 * the trailer) get the same handling as that key; the activation-code and device sign-in screens
 * (12, 13) and the Glossy and Halloween homes (20, 21) ask before closing the app.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int code;

    public BackPressCallback(Activity activity, int code) {
        // Enabled from the start, so it takes every back press for as long as it is registered.
        super(true);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void handleOnBackPressed() {
        switch (code) {
            case 12:
            case 13:
            case 20:
            case 21:
                DialogUtils.showExitDialog(activity);
                break;
            default: {
                // A synthetic key-down event, so the screen's own back-key code runs exactly as
                // for a hardware key.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                // False means onKeyDown did not take the key, so the screen is finished as a plain
                // back would do.
                if (!activity.onKeyDown(KeyEvent.KEYCODE_BACK, down)) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
