/*
 * Maps dialog actions for a Ramadan screen to data loads and handles logout. dispatch sends types
 * 3 and 6 to series, 4 and 5 to movies, and 1, 2 and every other value to live TV.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.RamadanActivity;

import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.LogoutListener;
import data.LogoutTask;

public final class RamadanCallback implements ActionCallback2, ActionCallback, LogoutListener {

    public final int type;
    public final RamadanActivity activity;

    public RamadanCallback(RamadanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void dispatch() {
        switch (type) {
            case 1:
                activity.loadLiveTv();
                break;
            case 2:
                activity.loadLiveTv();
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
                activity.loadSeries();
                break;
            default:
                activity.loadLiveTv();
                break;
        }
    }

    @Override
    public void onLogout() {
        // A logged-in user is logged out through LogoutTask, their login is cleared, and the task
        // stack is cleared so the user list opens as a fresh root. Otherwise the intent gets
        // "from" set to "app" and the back stack is kept.
        final Intent intent = new Intent(activity, UsersListActivity.class);

        if (activity.prefs.isLogged()) {
            new LogoutTask(activity, 0).execute();
            activity.prefs.clearLogin();

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }

        activity.startActivity(intent);
        // The Ramadan screen is finished in both cases.
        activity.finish();
    }

}
