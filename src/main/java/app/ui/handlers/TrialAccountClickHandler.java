/*
 * Handles taps on TrialAccountActivity. Action 0 returns to UsersListActivity and closes this
 * screen. Any other action sends an add_trial request for the activity's trialUsername, and a
 * TrialAccountCallback handles its progress and result.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.utils.NetworkUtils;

import lantevik.binge4k.R;
import lantevik.streambox.activity.TrialAccountActivity;
import lantevik.streambox.activity.UsersListActivity;
import app.loader.AccountRequest;

/**
 * Click handler for TrialAccountActivity.<br>
 * action: 0=back, 1=add trial account
 */
public final class TrialAccountClickHandler implements View.OnClickListener {

    public final int                  action;
    public final TrialAccountActivity activity;

    public TrialAccountClickHandler(TrialAccountActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Back button clicked
                final Intent intent = new Intent(activity, UsersListActivity.class);
                // CLEAR_TOP removes any activities above an existing UsersListActivity in the
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
            default -> {
                // Add Trial Account clicked (action == 1)
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the action name and trialUsername carry values; the other three
                    // arguments are passed as empty strings.
                    new AccountRequest(new TrialAccountCallback(activity), activity.apiClient.buildRequest("add_trial",
                            activity.trialUsername, "", "", "")).execute(null);
                }
            }

        }
    }
}
