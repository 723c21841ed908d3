/*
 * Shows the progress dialog when a download starts. When it ends, it stores the list's date on
 * success, picks a toast by result code and runs the caller's follow-up.
 */
package lantevik.streambox.activity.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;

import config.ApiConfig;
import interfaces.ResponseListener;
import lantevik.binge4k.R;

/**
 * Reports one list download (live TV, movies or series) of a theme home that has no section
 * progress bars: the dialog while it runs, then the stored date and a toast; onDone refreshes the
 * screen.
 */
final class ListLoadListener implements ResponseListener {

    private final Activity activity;
    private final ApiConfig prefs;
    private final ProgressDialog progressDialog;
    private final String dateKey;
    private final Runnable onDone;

    ListLoadListener(Activity activity, ApiConfig prefs, ProgressDialog progressDialog, String dateKey, Runnable onDone) {
        this.activity = activity;
        this.prefs = prefs;
        this.progressDialog = progressDialog;
        this.dateKey = dateKey;
        this.onDone = onDone;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onLoadEnd(String success, String msg) {
        // A finishing activity gets no dismiss, no toast and no onDone call.
        if (activity.isFinishing()) return;
        progressDialog.dismiss();
        if ("1".equals(success)) {
            // Storing the current date under dateKey is what marks the list as downloaded, so the
            // next tap on its tile opens the screen.
            prefs.setCurrentDate(dateKey);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else if ("3".equals(success)) {
            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        // onDone runs after every outcome that reaches here, failures included.
        onDone.run();
    }
}
