/*
 * Turns a confirmed dialog action or a logout request from the Halloween screen into a call on its
 * HalloweenActivity. The mode fixed at construction picks which catalogue onAction reloads, and
 * onLogout ends the session and returns to the user list.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;

import data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.LogoutListener;

public final class HalloweenCallback implements ActionCallback2, ActionCallback, LogoutListener {

    private final int mode;
    private final HalloweenActivity activity;

    public HalloweenCallback(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Modes 1, 2 and 4 reload live TV, 3 and 5 reload movies, and 6 or any other value reloads
        // series; HalloweenLongClickListener passes 2, 3 and 6.
        switch (mode) {
            case 1:
                activity.loadLiveTv();
                break;
            case 2:
                activity.loadLiveTv();
                break;
            case 3:
                activity.loadMovies();
                break;
            case 4:
                activity.loadLiveTv();
                break;
            case 5:
                activity.loadMovies();
                break;
            case 6:
                activity.loadSeries();
                break;
            default:
                activity.loadSeries();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session is ended on the server and cleared locally; otherwise the user
        // list just opens with from set to app.
        if (activity.prefs.isLoggedIn()) {
            LogoutTask logoutTask = new LogoutTask(activity, 0);
            logoutTask.execute();
            activity.prefs.clearSession();
            // New-task plus clear-task flags drop the existing back stack, so Back cannot return
            // to the logged-out screen.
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
