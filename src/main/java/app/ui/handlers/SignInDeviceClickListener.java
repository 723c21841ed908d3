/*
 * Moves on from the device sign-in screen. Action 0 opens player selection and any other value
 * opens the VPN screen, each with an empty "from" extra and FLAG_ACTIVITY_CLEAR_TOP. Either way
 * the screen then finishes.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final int action;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity signInDeviceActivity, int action) {
        this.action = action;
        this.activity = signInDeviceActivity;
    }

    @Override
    public final void onClick(View view) {
        SignInDeviceActivity signInDeviceActivity = this.activity;
        if (this.action != 0) {
            Intent intent = new Intent(signInDeviceActivity, OpenVPNActivity.class);
            // setFlags replaces existing flags. The activity finishes after starting the next
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            signInDeviceActivity.startActivity(intent);
            signInDeviceActivity.finish();
        } else {
            // Built the same way as the other branch; only the target activity differs.
            Intent intent = new Intent(signInDeviceActivity, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            signInDeviceActivity.startActivity(intent);
            signInDeviceActivity.finish();
        }
    }
}
