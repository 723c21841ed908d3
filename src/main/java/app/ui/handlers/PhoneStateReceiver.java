/*
 * Broadcast receiver for RadioActivity, with the reaction set by mode. Mode 0 reads the phone call
 * state and calls Y(false) on the player when r() holds and the phone is ringing or off-hook. Any
 * other mode calls togglePlayback under the same r() check.
 */
package app.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


import lantevik.streambox.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {

    public final int mode;
    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // A missing EXTRA_STATE leaves state null; the equals call then throws into the
                // catch.
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                try {
                    // The IDLE state, and any state while r() is false, leave the player as it is.
                    if (activity.player.r()) {
                        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            activity.player.Y(false);
                        }
                    }
                } catch (Exception e) {
                    // Any failure is dropped silently.
                }
                break;
            default:
                try {
                    if (activity.player.r()) {
                        activity.togglePlayback();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
