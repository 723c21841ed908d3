/*
 * Handles clicks on the sign-in screen, picked by caseIndex: case 0 validates the form and starts
 * an account request, while 1, 2 and any other value replace the screen with UsersListActivity,
 * OpenVPNActivity or TrialAccountActivity. Validation marks each invalid field with an error and
 * focuses the first in a fixed order, and a blacklisted URL also blocks the request. Only a form
 * that passes on a connected network leads to AccountRequest, built with ActionRunnable case 24.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;

import java.util.ArrayList;

import actions.ActionRunnable;
import app.adapters.ChannelAdapter2;
import config.ThemeSettings;
import model.DnsItem;
import app.loader.AccountRequest;
import lantevik.binge4k.R;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.TrialAccountActivity;
import lantevik.streambox.activity.UsersListActivity;
import util.RandomHolder;

public final class SignInClickListener implements View.OnClickListener {

    private final int caseIndex;
    private final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                // The three text fields lose errors from an earlier click first, so they show only
                // what this attempt finds.
                activity.etUserName.setError(null);
                activity.etPassword.setError(null);
                activity.etAnyName.setError(null);

                String givenName, userName, password, url;
                View focusView = null;

                // With the URL field hidden, the URL comes from the DNS entry selected in the
                // adapter. selected must lie within entries or get() throws. An empty entry URL
                // is replaced by the fixed portal address.
                if (activity.llUrl.getVisibility() == View.GONE) {
                    ChannelAdapter2 dnsAdapter = activity.dnsAdapter;
                    String strUrl = ((DnsItem) ((ArrayList) dnsAdapter.entries).get(dnsAdapter.selected)).url;
                    activity.etUrl.setText(strUrl.isEmpty() ? "https://portal.example" : strUrl);
                }

                givenName = activity.etAnyName.getText().toString();
                userName = activity.etUserName.getText().toString();
                password = activity.etPassword.getText().toString();
                // Spaces are stripped from the URL only; user name and password are kept as typed,
                // so a password ending in a space is caught below rather than trimmed.
                url = activity.etUrl.getText().toString().replace(" ", "");

                boolean cancel = false;

                if (TextUtils.isEmpty(password)) {
                    activity.etPassword.setError(RandomHolder.errorText(activity.getString(R.string.err_cannot_empty)));
                    cancel = true;
                }else if (password.endsWith(" ")) {
                    activity.etPassword.setError(RandomHolder.errorText(activity.getString(R.string.err_pass_end_space)));
                    cancel = true;
                }

                // A blank display name is filled from the user name, but only when the user name
                // is present; the local givenName keeps its empty value.
                if (TextUtils.isEmpty(userName)) {
                    activity.etUserName.setError(RandomHolder.errorText(activity.getString(R.string.err_cannot_empty)));
                    cancel = true;
                } else if (TextUtils.isEmpty(givenName)){
                    activity.etAnyName.setText(userName);
                }

                if (TextUtils.isEmpty(url)) {
                    activity.etUrl.setError(RandomHolder.errorText(activity.getString(R.string.err_cannot_empty)));
                    cancel = true;
                }

                // Focus goes to the first field with an error in the order password, user name,
                // URL.
                if (cancel) {
                    if (activity.etPassword.getError() != null){
                        focusView = activity.etPassword;
                    } else if (activity.etUserName.getError() != null){
                        focusView = activity.etUserName;
                    } else if (activity.etUrl.getError() != null){
                        focusView = activity.etUrl;
                    }
                }

                // The URL counts as blacklisted when, ignoring case, it contains any blacklist
                // entry's url, so an entry abc matches a typed URL containing ABC; this check runs
                // even when fields already failed.
                boolean isBlacklist = false;
                if (!ThemeSettings.BLACKLIST.isEmpty()) {
                    for (int i = 0; i < ThemeSettings.BLACKLIST.size(); i++) {
                        if (url.toLowerCase().contains(((DnsItem) ThemeSettings.BLACKLIST.get(i)).url.toLowerCase())) {
                            isBlacklist = true;
                            break;
                        }
                    }
                }

                if (isBlacklist) {
                    Toasty.makeText(activity, "Blacklist", Toast.LENGTH_SHORT);
                    // A blacklist hit moves focus to the URL field even if another field was
                    // chosen above.
                    focusView = activity.etUrl;
                    cancel = true;
                }

                // Focus is requested only when a check failed; otherwise a missing connection
                // shows a toast and stops before any request.
                if (cancel && focusView != null) {
                    focusView.requestFocus();
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                } else {
                    // The URL is read from etUrl again with spaces removed, giving the same value
                    // as url above, and the credentials come from the user name and password as
                    // typed.
                    new AccountRequest(
                            new ActionRunnable(activity, 24),
                            activity.etUrl.getText().toString().replace(" ", ""),
                            RandomHolder.credentials(
                                    activity.etUserName.getText().toString(),
                                    activity.etPassword.getText().toString()
                            )
                    ).execute(null);
                }
                break;
            }
            case 1: {
                // Each navigation case clears activities above the target with CLEAR_TOP and
                // finishes the sign-in screen so it does not stay behind the new one.
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2: {
                Intent intent = new Intent(activity, OpenVPNActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                Intent intent = new Intent(activity, TrialAccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
