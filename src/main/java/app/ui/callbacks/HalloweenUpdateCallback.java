/*
 * Drives one content download on the Halloween screen and also serves as the listener for login
 * results and update checks. onStart shows the progress dialog, reveals the matching tiles, zeroes
 * a progress bar and schedules a DelayedTask on that section's handler; onLoadEnd then dismisses
 * the dialog and either stamps the load date and schedules a HalloweenProgressTask, or resets the
 * date and hides the bar. The mode picks the section in both: 0 movies, 1 live TV, other values
 * series, with mode 3 doing nothing in onStart. Both methods read and write progress fields and
 * handlers owned by the activity.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;

import org.json.JSONObject;

import interfaces.ErrorListener;
import interfaces.ResponseListener;
import model.Credentials;
import model.UserInfo;
import tasks.DelayedTask;
import update.UpdateListener;
import app.util.PrefsUtils;

public final class HalloweenUpdateCallback implements ResponseListener, UpdateListener, ErrorListener {

    private final int mode;
    public final HalloweenActivity activity;

    public HalloweenUpdateCallback(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        // A finishing activity skips the save entirely.
        if (activity.isFinishing()) {
            return;
        }
        // Only the status string "1" counts as success; any other value leaves stored credentials
        // untouched, and a null status would throw on equals.
        if (success.equals("1")) {
            activity.prefs.saveUser(userInfo, credentials);
            // The islogged flag goes through the activity's shared editor; apply commits it
            // asynchronously.
            SharedPreferences.Editor editor = activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onLoadEnd(String verifyStatus, String message) {
        // Each branch returns before touching views if the activity is finishing, so the dialog is
        // never dismissed on a closing screen.
        switch (mode) {
            case 0:
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                // Status "1" means the movie load succeeded: the date is stamped, the label is
                // refreshed with its flag false, and a progress task is posted 10 ms later on the
                // movie handler.
                if (verifyStatus.equals("1")) {
                    activity.handlerMovie.postDelayed(new HalloweenProgressTask(activity, 0), 10);
                    activity.prefs.setDate("date_movies");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_movies"), "date_movies", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the stored date is reset, the label is refreshed with its flag
                    // true and the movie bar is hidden.
                    activity.prefs.resetDate("date_movies");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_movies"), "date_movies", true);
                    activity.pbMovie.setVisibility(View.GONE);
                    // Status "3" shows the server's own message; any other failure status shows
                    // the generic not-connected string.
                    if (verifyStatus.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (verifyStatus.equals("1")) {
                    // Unlike the movie and series branches, live TV pushes the current
                    // progressLive value to its bar before scheduling the follow-up task.
                    activity.pbLiveTv.setProgress(activity.progressLive);
                    activity.handlerLive.postDelayed(new HalloweenProgressTask(activity, 1), 10);
                    activity.prefs.setDate("date_tv");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_tv"), "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.prefs.resetDate("date_tv");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_tv"), "date_tv", true);
                    activity.pbLiveTv.setVisibility(View.GONE);
                    if (verifyStatus.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (verifyStatus.equals("1")) {
                    // Series, reached by mode 3 and any unlisted mode, uses task code 5 on the
                    // series handler.
                    activity.handlerSerials.postDelayed(new HalloweenProgressTask(activity, 5), 10);
                    activity.prefs.setDate("date_series");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_series"), "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.prefs.resetDate("date_series");
                    activity.updateDateLabel(PrefsUtils.getDateFlag(activity.prefs, "date_series"), "date_series", true);
                    activity.pbSerials.setVisibility(View.GONE);
                    if (verifyStatus.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String s) {
        // Update-check failures are only logged; no message reaches the user.
        Log.e("UpdateDebug", "UpdateChecker.onError: " + s);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A successful update check hands the whole JSON response to the update dialog screen.
        UpdateDialogActivity.launch(activity, jsonObject);
    }

    @Override
    public void onStart() {
        // Mode 3 only breaks out, so no dialog, bar or scheduled task starts for it.
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // The counter is zeroed before the bar is set and the task posted, so the bar
                // always starts empty.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(activity.progressMovie);
                // Each section posts its own DelayedTask code (16 movies, 17 live TV, 18 series)
                // 20 ms later on that section's handler.
                activity.handlerMovie.postDelayed(new DelayedTask(this, 16), 20);
                break;
            case 1:
                activity.progressDialog.show();
                // Live TV reveals four tiles: live TV, live EPG, catch-up and multiple screen.
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLiveTv.setProgress(activity.progressLive);
                activity.handlerLive.postDelayed(new DelayedTask(this, 17), 20);
                break;
            case 3:
                break;
            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(activity.progressSerials);
                activity.handlerSerials.postDelayed(new DelayedTask(this, 18), 20);
                break;
        }
    }
}
