/*
 * Once the dialog calls logout, the saved login is cleared and then the login type is set to none.
 * After that, the login choices open with CLEAR_TOP and this activity finishes, so pressing back
 * does not return to the playlist home.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback2;
import config.ApiConfig;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SelectPlayerActivity;

/** Code 26: the playlist home's log-out: the login is forgotten and the login choices open. */
public final class ActionHandler implements ActionCallback2 {

    public final Activity activity;
    public final int code;

    public ActionHandler(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void logout() {
        // Nothing happens once the activity is finishing, so a late callback starts no screen.
        if (activity.isFinishing()) return;
        ApiConfig prefs = new ApiConfig(activity);
        prefs.logout();
        prefs.setLoginType("none");
        Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }
}
