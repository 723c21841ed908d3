/*
 * Maps a menu code to a screen and opens it on the given activity when run. Code 2 instead shows
 * the log-out question and stops there; the sign-out runs only if DialogUtils calls the supplied
 * action.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import app.dialog.DialogUtils;
import config.ApiConfig;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingActivity;

/**
 * A home screen's menu entry: 1 profile, 2 log out (after a question), 3 settings, 4 downloads,
 * 5 live TV with EPG, 6 catch-up, 7 multi-screen.
 */
public final class MenuAction implements Runnable {

    public final Activity activity;
    public final int code;

    public MenuAction(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // A menu tap that arrives while the activity is closing opens nothing.
        if (activity.isFinishing()) return;
        Class<?> target;
        switch (code) {
            case 1: target = ProfileActivity.class; break;
            case 2:
                // On confirmation, the saved login is cleared and the login choices open with
                // CLEAR_TOP, which drops the screens above them; this activity then finishes.
                DialogUtils.showLogoutDialog(activity, () -> {
                    ApiConfig prefs = new ApiConfig(activity);
                    prefs.logout();
                    Intent intent = new Intent(activity, SelectPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    activity.startActivity(intent);
                    activity.finish();
                });
                // The return is required because target is never assigned on this path, and the
                // dialog takes the place of the direct start below.
                return;
            case 3: target = SettingActivity.class; break;
            case 4: target = DownloadActivity.class; break;
            case 5: target = LiveTvActivityInBackground.class; break;
            case 6: target = CatchUpActivity.class; break;
            // Code 7 and any unknown code open the multi-screen page.
            default: target = MultipleScreenActivity.class; break;
        }
        activity.startActivity(new Intent(activity, target));
    }
}
