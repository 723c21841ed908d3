/*
 * Receives the stages of the trial-account request for TrialAccountActivity. A progress dialog is
 * shown on start and dismissed on end, and then the result's message code decides how the trial
 * button and the messages look. When the request yields an account, onAccount signs in with it
 * through a second AccountRequest, and ActionRunnable.AccountLogin handles that response. Nothing
 * changes once the activity is finishing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.TrialAccountActivity;
import events.TrialCallback;
import app.compat.ColorHelper;
import actions.ActionRunnable;
import app.loader.AccountRequest;
import model.Account;
import util.RandomHolder;

/**
 * Handles the result of the trial account request in TrialAccountActivity.<br>
 * Result codes: 1 and 2 update the trial button, any other shows the trial note.
 */
public final class TrialAccountCallback implements TrialCallback {

    public final TrialAccountActivity activity;

    public TrialAccountCallback(TrialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onEnd(String successStatus,String message, String tagName) {
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
            // With status "1", message "1" or "2" updates the trial button with false or true
            // respectively. Any other message hides the add button and shows the stored trial
            // note. tagName fills tvMsg in all three cases. Both strings must not be null, because
            // equals and a switch on a String throw on null.
            if (successStatus.equals("1")) {
                switch (message) {
                    case "1" -> {
                        TrialAccountActivity.updateTrialButton(activity, false);
                        activity.tvMsg.setTextColor(ColorHelper.getColor(activity, R.color.color_setting_5));
                    }
                    case "2" -> {
                        TrialAccountActivity.updateTrialButton(activity, true);
                        activity.tvMsg.setTextColor(ColorHelper.getColor(activity, R.color.color_setting_5));
                    }
                    default -> {
                        activity.tvLoginText.setText("");
                        activity.llBtnAdd.setVisibility(View.GONE);
                        activity.tvMsgNote.setVisibility(View.VISIBLE);
                        // The note comes from the account store's preferences and is an empty
                        // string when absent.
                        activity.tvMsgNote.setText(activity.accountStore.preferences.getString("trial_note", ""));
                        activity.tvMsg.setTextColor(ColorHelper.getColor(activity, R.color.color_setting_1));
                    }
                }
                activity.tvMsg.setText(tagName);
            } else {
                Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            }
        }
    }

    /** The trial account signs in as an activation code's account does, and its home opens. */
    @Override
    public void onAccount(Account account) {
        // The login request is built from the account's user name and password and sent to the
        // account's own url.
        new AccountRequest(new ActionRunnable.AccountLogin(activity, account), account.url,
                RandomHolder.buildRequest(account.userName, account.password)).execute(null);
    }
}
