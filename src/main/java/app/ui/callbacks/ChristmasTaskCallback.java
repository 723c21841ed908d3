/*
 * Reacts to load, login and update-check events for a Christmas screen, with type choosing which
 * content section a load event drives: 0 movies, 1 live, other values series. onStart shows the
 * progress dialog, reveals the section and its bar, resets the counter and schedules a
 * DelayedTask. onLoadEnd dismisses the dialog and then either starts a ChristmasProgressRunnable
 * and stores the load date, or clears the date and hides the bar. Login and update results are
 * handled the same for every type. onLoadEnd and onLoginEnd check isFinishing before acting, while
 * onStart, onSuccess and onError do not.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;

import org.json.JSONObject;

import interfaces.ErrorListener;
import interfaces.ResponseListener;
import model.Credentials;
import model.UserInfo;
import helper.PreferenceHelper;
import tasks.DelayedTask;
import update.UpdateListener;

public final class ChristmasTaskCallback implements ResponseListener, UpdateListener, ErrorListener {

    /**
     * Fixed per instance, so a callback made for one section always drives the same views.
     */
    public final int type;
    public final ChristmasActivity activity;

    public ChristmasTaskCallback(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Type 3 does nothing here, and type 2 falls into the series default.
        switch (type) {
            case 0: { // Load Movies
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // The counter and the bar go back to 0 so that a later ChristmasProgressRunnable
                // animates from the start.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                // Posts after 20 ms on the movie handler; the values 10, 11 and 12 passed to
                // DelayedTask differ per section.
                activity.handlerMovie.postDelayed(new DelayedTask(this, 10), 20);
                break;
            }
            case 1: { // Load Live Stream
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLiveTv.setProgress(0);
                activity.handlerLive.postDelayed(new DelayedTask(this, 11), 20);
                break;
            }
            // Type 3 has no start work, but its end event is still handled as series in onLoadEnd.
            case 3:
                break;
            default: { // Load Series
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSeries.postDelayed(new DelayedTask(this, 12), 20);
                break;
            }
        }
    }

    @Override
    public void onLoadEnd(@NonNull String isSuccess, String resultMsg) {
        // isSuccess carries a code: "1" is success, "3" shows resultMsg to the user, and anything
        // else shows the generic not-connected message. It must not be null, since equals is
        // called on it.
        switch (type) {
            case 0: { // Movies
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (isSuccess.equals("1")) {
                        // Runnable type 0 animates the movie bar without saving a date on each
                        // step; the date is saved once just below.
                        activity.handlerMovie.postDelayed(new ChristmasProgressRunnable(activity, 0), 10);
                        // Success stores the date and refreshes the label with false. Failure
                        // removes the date and refreshes the label with true.
                        activity.prefs.saveDate("date_movies");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_movies");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_movies"), "date_movies", true);
                        activity.pbMovie.setVisibility(View.GONE);
                        if (isSuccess.equals("3")) {
                            Toasty.makeText(activity, true, resultMsg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 1: { // Load Live Stream
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (isSuccess.equals("1")) {
                        // Sets the bar to the current live counter before the animation continues
                        // from that value.
                        activity.pbLiveTv.setProgress(activity.progressLive);
                        activity.handlerLive.postDelayed(new ChristmasProgressRunnable(activity, 1), 10);
                        activity.prefs.saveDate("date_tv");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_tv");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_tv"), "date_tv", true);
                        activity.pbLiveTv.setVisibility(View.GONE);
                        if (isSuccess.equals("3")) {
                            Toasty.makeText(activity, true, resultMsg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            // The default label sits on the series case, so type 2 and every other unlisted value
            // also finish as series.
            default:
            case 3: { // Series
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (isSuccess.equals("1")) {
                        // Type 5 has no case of its own in ChristmasProgressRunnable, so it runs
                        // there as the plain series animation.
                        activity.handlerSeries.postDelayed(new ChristmasProgressRunnable(activity, 5), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_series"), "date_series", true);
                        activity.pbSerials.setVisibility(View.GONE);
                        if (isSuccess.equals("3")) {
                            Toasty.makeText(activity, true, resultMsg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onLoginEnd(@NonNull String isSuccess, @Nullable UserInfo userInfo, @Nullable Credentials credentials, String resultMsg) {
        // Login results act only on "1": the user info and credentials are saved and the
        // "islogged" flag is set. Any other code changes nothing.
        if (!activity.isFinishing()) {
            if (isSuccess.equals("1")) {
                activity.prefs.saveUserInfo(userInfo, credentials);
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("islogged", true);
                // apply writes the flag to disk asynchronously, while the in-memory
                // SharedPreferences value changes at once.
                editor.apply();
            }
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Opens the update dialog screen with the JSON received from the update check.
        UpdateDialogActivity.launch(activity, jsonObject);
    }

    @Override
    public void onError(String error) {
        // Update-check errors are only logged under the UpdateDebug tag; nothing is shown to the
        // user.
        Log.e("UpdateDebug", "UpdateChecker.onError: " + error);
    }
}
