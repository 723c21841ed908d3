/*
 * Handles the buttons of OpenVPNActivity. Two actions switch between the browse section and the
 * URL section. One action checks the credentials, then either fetches a configuration from the URL
 * on a new thread or starts the VPN with the configuration already held. The remaining actions
 * open a system file chooser whose result goes to the activity's launcher. When a field fails the
 * check, it is marked with an error and the first such field gets focus instead of going on.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.OpenVPNActivity;
import app.core.ConfigFetchTask;
import app.util.AppHelper;

/**
 * Click handler for OpenVPNActivity.<br>
 * action: 0=show browse, 1=show url, 2=validate and add, 3=pick config file
 */
public final class OpenVpnClickHandler implements View.OnClickListener {

    public final int           action;
    public final OpenVPNActivity activity;

    public OpenVpnClickHandler(OpenVPNActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Show the file picker section
                activity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_url).setVisibility(View.GONE);
            }

            case 1 -> {
                // Show the URL section
                activity.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
            }

            case 2 -> {
                // Validate the fields, then fetch the configuration from the URL or add the selected one
                TextView usernameView = activity.edtUsername;
                View focusView = null;
                usernameView.setError(null);
                activity.edtPassword.setError(null);
                String username = activity.edtUsername.getText().toString();
                String password = activity.edtPassword.getText().toString();
                String url = activity.edtUrl.getText().toString();
                // cancel starts as true and becomes hasError only when the URL check passes. So a
                // visible but empty URL field always keeps cancel true.
                boolean cancel = true;
                boolean invalid;
                if (TextUtils.isEmpty(password)) {
                    activity.edtPassword.setError(AppHelper.formatError(activity.getString(R.string.err_cannot_empty)));
                    invalid = true;
                } else if (!password.endsWith(" ")) {
                    invalid = false;
                } else {
                    activity.edtPassword.setError(AppHelper.formatError(activity.getString(R.string.err_pass_end_space)));
                    invalid = true;
                }
                // An empty username sets invalid whatever the password check decided.
                if (TextUtils.isEmpty(username)) {
                    activity.edtUsername.setError(AppHelper.formatError(activity.getString(R.string.err_cannot_empty)));
                    invalid = true;
                }
                boolean hasError;
                if (invalid) {
                    // When both fields have errors, the password field gets focus before the
                    // username.
                    if (activity.edtPassword.getError() != null) {
                        focusView = activity.edtPassword;
                    } else if (activity.edtUsername.getError() != null) {
                        focusView = activity.edtUsername;
                    }
                    hasError = true;
                } else {
                    hasError = false;
                }
                // The URL is required only while its field is shown. If the password has an error,
                // focus stays there; otherwise the URL field gets focus only if no other field was
                // chosen.
                if (activity.edtUrl.isShown() && TextUtils.isEmpty(url)) {
                    activity.edtUrl.setError(AppHelper.formatError(activity.getString(R.string.err_cannot_empty)));
                    if (activity.edtPassword.getError() != null) {
                        focusView = activity.edtPassword;
                    } else if (focusView == null) {
                        focusView = activity.edtUrl;
                    }
                } else {
                    cancel = hasError;
                }
                // Example: the URL field is shown and empty, and the credentials pass. Then cancel
                // stays true and focusView is edtUrl, so only focus moves and nothing is fetched.
                if (cancel && focusView != null) {
                    focusView.requestFocus();
                } else if (activity.edtUrl.isShown()) {
                    // The fetch runs off the main thread with mode 8 and gets the URL together
                    // with both credentials.
                    new Thread(new ConfigFetchTask(activity, url, username, password, 8)).start();
                } else if (!activity.vpnConfig.isEmpty()) {
                    activity.startVpn(activity.vpnConfig, username, password);
                } else {
                    Toasty.makeText(activity, Boolean.TRUE, "Failed to fetch VPN configuration.", Toast.LENGTH_SHORT);
                }
            }

            default -> {
                // Open a picker for the configuration file
                activity.browseButton.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(
                        Intent.EXTRA_MIME_TYPES, new String[]{"application/x-openvpn-profile", "text/plain"}
                );
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.vpnPermissionLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
            }
        }
    }
}
