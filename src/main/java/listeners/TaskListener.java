/*
 * Shows the progress dialog around a device-account login, then hands the result to
 * ActionRunnable.finishLogin with this account's user name and type; code is only stored.
 */
package listeners;

import actions.ActionRunnable;
import interfaces.ResponseListener;
import lantevik.streambox.activity.SignInDeviceActivity;
import model.Account;
import model.Credentials;
import model.UserInfo;

/** Signs in with one of the accounts bound to this device (code 18). */
public final class TaskListener implements ResponseListener {

    public final SignInDeviceActivity activity;
    public final Account account;
    public final int code;

    public TaskListener(SignInDeviceActivity activity, Account account, int code) {
        this.activity = activity;
        this.account = account;
        this.code = code;
    }

    @Override
    public void onStart() {
        // A closing screen gets no dialog.
        if (!activity.isFinishing()) activity.progressDialog.show();
    }

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        // If the screen closed while the request ran, the result is dropped and the dialog is left
        // untouched.
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        ActionRunnable.finishLogin(activity, success, userInfo, credentials, account.userName, account.type, msg);
    }
}
