/*
 * Handles the activation-code screen's buttons by action value. 0 validates the entered code and,
 * when the device is online, sends it. 1 goes to player selection, and any other value goes to the
 * VPN screen. Both navigation paths pass an empty "from" extra and finish this screen. The submit
 * path only starts a DataLoadTask whose completion is handed to an ActionRunnable built with code
 * 25.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.utils.NetworkUtils;

import app.loader.DataLoadTask;
import actions.ActionRunnable;
import helper.ApplicationUtil;
import lantevik.binge4k.R;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInCodeActivity;

public final class SignInCodeClickListener implements View.OnClickListener {
    public final int action;
    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity signInCodeActivity, int action) {
        this.action = action;
        this.activity = signInCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        SignInCodeActivity signInCodeActivity = this.activity;
        int currentAction = this.action;
        if (currentAction != 0) {
            if (currentAction != 1) {
                Intent intent = new Intent(signInCodeActivity, OpenVPNActivity.class);
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                signInCodeActivity.startActivity(intent);
                signInCodeActivity.finish();
            } else {
                Intent intent = new Intent(signInCodeActivity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                signInCodeActivity.startActivity(intent);
                signInCodeActivity.finish();
            }
        } else {
            // Clearing the old error first means a code that is now valid no longer shows the
            // previous message.
            signInCodeActivity.etActivationCode.setError(null);
            String code = signInCodeActivity.etActivationCode.getText().toString();
            View focusView;
            boolean cancel;
            // TextUtils.isEmpty rejects only null or zero-length text, so a code made only of
            // spaces passes.
            if (TextUtils.isEmpty(code)) {
                signInCodeActivity.etActivationCode.setError(
                        ApplicationUtil.formatError(signInCodeActivity.getString(R.string.err_cannot_empty)));
                focusView = signInCodeActivity.etActivationCode;
                cancel = true;
            } else {
                focusView = null;
                cancel = false;
            }
            // For an empty code the field takes focus and nothing is sent; the network check is
            // reached only with a non-empty code.
            if (cancel) {
                if (focusView != null) {
                    focusView.requestFocus();
                }
            } else if (!NetworkUtils.isConnected(signInCodeActivity)) {
                Toast.makeText(signInCodeActivity, signInCodeActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            } else {
                // The code is read again from the field instead of reusing code. The three middle
                // request arguments are empty strings.
                new DataLoadTask(new ActionRunnable(signInCodeActivity, 25),
                        signInCodeActivity.activationRepo.createRequest("get_activation_code", "", "", "",
                                signInCodeActivity.etActivationCode.getText().toString())).execute(null);
            }
        }
    }
}
