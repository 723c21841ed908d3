/*
 * Serves GlossyActivity dialogs in two roles. onConfirm starts a catalogue fetch chosen by
 * pageIndex, and onLogout signs the user out and returns to the user list. The menu and long-click
 * listeners each build one instance per dialog with a fixed index, so those callers decide what
 * each index means.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.GlossyActivity;

import data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.LogoutListener;

// Activity: GlossyActivity
public final class GlossyLogoutCallback implements ActionCallback, ActionCallback2, LogoutListener {

    /**
     * In onConfirm, 0, 2 and 6 load live TV, 3 and 5 load movies, and 4 or any other value, such
     * as 1 or 7, loads series; onLogout ignores it.
     */
    public final int pageIndex;

    public final GlossyActivity glossyActivity;

    public GlossyLogoutCallback(GlossyActivity activity, int i) {
        this.pageIndex = i;
        this.glossyActivity = activity;
    }

    @Override
    public void onConfirm() {
        switch (pageIndex) {
            case 0:
                glossyActivity.fetchLiveTv();
                break;

            case 2:
                glossyActivity.fetchLiveTv();
                break;

            case 3:
                glossyActivity.fetchMovies();
                break;

            case 4:
                glossyActivity.fetchSeries();
                break;

            case 5:
                glossyActivity.fetchMovies();
                break;

            case 6:
                glossyActivity.fetchLiveTv();
                break;

            default:
                glossyActivity.fetchSeries();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(glossyActivity, UsersListActivity.class);
        // When logged in, the logout task is started before prefs are cleared. The clear-task flag
        // only takes effect together with the new-task flag, so the user list ends up alone in a
        // fresh task.
        if (glossyActivity.prefs.isLogged()) {
            new LogoutTask(glossyActivity, 0).execute();
            glossyActivity.prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(glossyActivity, glossyActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches open the user list and finish this activity.
        glossyActivity.startActivity(intent);
        glossyActivity.finish();
    }

}
