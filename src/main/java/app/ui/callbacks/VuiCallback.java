/*
 * Carries out a confirmed reload or logout from the VUI screen by calling back into its
 * VUIActivity, with the mode fixed at construction choosing which catalogue onAction loads.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.LogoutListener;

public final class VuiCallback implements ActionCallback, ActionCallback2, LogoutListener {

    private final int mode;
    private final VUIActivity activity;

    public VuiCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Modes 2 and 3 load series, 4 and 5 load movies, and 0, 6 or any other value, including 1
        // and 7, loads live TV.
        switch (mode) {
            case 0:
                activity.loadLiveTv();
                break;
            case 2:
                activity.loadSeries();
                break;
            case 3:
                activity.loadSeries();
                break;
            case 4:
                activity.loadMovies();
                break;
            case 5:
                activity.loadMovies();
                break;
            case 6:
                activity.loadLiveTv();
                break;
            default:
                activity.loadLiveTv();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in user is logged out on the server, the session cleared and the back stack
        // dropped; otherwise the user list opens with from set to app.
        if (activity.prefs.isLoggedIn()) {
            LogoutTask logoutTask = new LogoutTask(activity, 0);
            logoutTask.execute();
            activity.prefs.clearSession();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
