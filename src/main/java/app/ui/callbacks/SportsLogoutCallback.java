/*
 * Serves SportsActivity dialogs: onConfirm starts the catalogue fetch picked by pageIndex, and
 * onLogout signs the user out and goes to the user list. SportsMenuClickListener and
 * SportsLongClickListener each create one instance per dialog with a fixed index.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.SportsActivity;

import data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.LogoutListener;

// Activity: SportsActivity
public final class SportsLogoutCallback implements ActionCallback, ActionCallback2, LogoutListener {

    /**
     * In onConfirm, 0, 4 and 6 fetch live TV, 2 and 5 fetch movies, and 3 or any other value, such
     * as 1 or 7, fetches series; onLogout ignores it.
     */
    public final int pageIndex;

    public final SportsActivity sportsActivity;

    public SportsLogoutCallback(SportsActivity activity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.sportsActivity = activity;
    }

    @Override
    public void onConfirm() {
        switch (pageIndex) {
            case 0:
                sportsActivity.fetchLiveTv();
                break;

            case 2:
                sportsActivity.fetchMovies();
                break;

            case 3:
                sportsActivity.fetchSeries();
                break;

            case 4:
                sportsActivity.fetchLiveTv();
                break;

            case 5:
                sportsActivity.fetchMovies();
                break;

            case 6:
                sportsActivity.fetchLiveTv();
                break;

            default:
                sportsActivity.fetchSeries();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(sportsActivity, UsersListActivity.class);
        // For a logged-in user the logout task is started and prefs are cleared before leaving.
        // The paired task flags clear the back stack so the user list stands alone. A guest
        // instead gets "from" set to "app" and no flags.
        if (sportsActivity.prefs.isLogged()) {
            new LogoutTask(sportsActivity, 0).execute();
            sportsActivity.prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches open the user list and finish this activity.
        sportsActivity.startActivity(intent);
        sportsActivity.finish();
    }

}
