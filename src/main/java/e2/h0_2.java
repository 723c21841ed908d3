package e2;

import android.view.KeyEvent;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * The live player's held-back D-pad press (the app's runnable that R8 placed in this package,
 * kind 4): a single UP zaps to the next channel, a single DOWN to the previous one.
 */
public final class h0_2 implements Runnable {

    public final ExoPlayerLiveActivity activity;
    public final int keyCode;
    public final int kind;

    public h0_2(ExoPlayerLiveActivity activity, int keyCode, int kind) {
        this.activity = activity;
        this.keyCode = keyCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.pendingKeyRunnable = null;
        activity.pendingKeyCode = -1;
        if (activity.isFinishing()) return;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            activity.nextChannel();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            activity.previousChannel();
        }
    }
}
