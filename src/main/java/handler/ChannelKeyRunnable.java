/*
 * Runs a D-pad press that ExoPlayerLiveActivity held back, zapping channels when it fires. It
 * first clears the activity's pending runnable and key code, which marks that no press is waiting,
 * and then acts only if the activity is still open.
 */
package handler;

import android.view.KeyEvent;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * The live player's held-back D-pad press (kind 4): a single UP zaps to the next channel, a single
 * DOWN to the previous one.
 */
public final class ChannelKeyRunnable implements Runnable {

    public final ExoPlayerLiveActivity activity;
    public final int keyCode;
    public final int kind;

    public ChannelKeyRunnable(ExoPlayerLiveActivity activity, int keyCode, int kind) {
        this.activity = activity;
        this.keyCode = keyCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.pendingKeyRunnable = null;
        activity.pendingKeyCode = -1;
        if (activity.isFinishing()) return;
        // Any key other than UP or DOWN only clears the pending state.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            activity.nextChannel();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            activity.previousChannel();
        }
    }
}
