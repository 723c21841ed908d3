/*
 * Listens for the VUI home screen's list downloads, account refresh and update check. It drives
 * that screen's shared loading dialog, section bars and date labels. Kinds 0 to 2 react only to
 * onStart and onLoadEnd, and kind 3 reacts only to onLoginEnd. onSuccess and onError answer the
 * update check whatever the kind. onStart resets a section's counter and starts a UiTask on that
 * section's handler. onLoadEnd then either finishes the bar with Finish or hides it, and records
 * or clears the section's date. The list and login callbacks do nothing once the activity is
 * finishing.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import org.json.JSONObject;

import androidx.lantevik.material.Toasty;

import helper.PreferenceHelper;
import interfaces.ErrorListener;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;
import model.Credentials;
import model.UserInfo;
import update.UpdateListener;

/**
 * The VUI home's requests, by kind: 0 movies, 1 live TV, 2 series (a list download: the section's
 * bar runs to 50 while loading and to 100 once stored), 3 the account refresh (login details kept
 * when the panel accepts the account), 4 the update check.
 */
public final class ServerResponseCallback implements ResponseListener, UpdateListener, ErrorListener {

    public final VUIActivity activity;
    public final int kind;

    public ServerResponseCallback(VUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Maps kind to its date key: 0 movies, 1 live TV, anything else series. Only kinds 0 to 2
     * reach it.
     */
    String dateKey() {
        return kind == 0 ? "date_movies" : kind == 1 ? "date_tv" : "date_series";
    }

    @Override
    public void onStart() {
        // Kinds 3 and 4 show no dialog and no bar.
        if (kind > 2 || activity.isFinishing()) return;
        activity.progressDialog.show();
        switch (kind) {
            case 0:
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                // Resetting the counter before the ticker starts makes every load begin at 0, even
                // after an earlier load stopped part way.
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                // UiTask's second argument numbers the sections from 1 (1 movies, 2 live TV, 3
                // series), one more than kind.
                activity.handlerMovie.postDelayed(new UiTask(this, 1), 20);
                break;
            case 1:
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLiveTv.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLiveTv.setProgress(0);
                activity.handlerLive.postDelayed(new UiTask(this, 2), 20);
                break;
            default:
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSerials.setVisibility(View.VISIBLE);
                activity.progressSerials = 0;
                activity.pbSerials.setProgress(0);
                activity.handlerSerials.postDelayed(new UiTask(this, 3), 20);
                break;
        }
    }

    @Override
    public void onLoadEnd(String success, String msg) {
        if (kind > 2 || activity.isFinishing()) return;
        // The loading dialog closes whatever the outcome.
        activity.progressDialog.dismiss();
        String key = dateKey();
        ProgressBar bar = kind == 0 ? activity.pbMovie : kind == 1 ? activity.pbLiveTv : activity.pbSerials;
        if ("1".equals(success)) {
            // On success the section's date is recorded and the label is redrawn without the error
            // flag. Finish then takes the bar on from wherever the loading ticker left its
            // counter.
            activity.prefs.setCurrentDate(key);
            activity.updateDateLabel(PreferenceHelper.hasDate(activity.prefs, key), key, false);
            (kind == 0 ? activity.handlerMovie : kind == 1 ? activity.handlerLive : activity.handlerSerials)
                    .postDelayed(new Finish(), 10);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the date is cleared and the label is redrawn with the error flag set.
            activity.prefs.removeCurrentDate(key);
            activity.updateDateLabel(PreferenceHelper.hasDate(activity.prefs, key), key, true);
            // The bar is hidden at once, and no Finish runs.
            bar.setVisibility(View.GONE);
            // "3" carries a refusal message from the loader, so the panel's own text is shown. Any
            // other failure gets the generic not-connected text.
            if ("3".equals(success)) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Runs the finished section's bar on to 100, hiding it at 99. */
    final class Finish implements Runnable {
        @Override
        public void run() {
            VUIActivity a = activity;
            int value;
            switch (kind) {
                case 0:
                    // Each tick adds 1; starting from 50, it takes 50 ticks of 10 ms, about half a
                    // second, to reach 100. The views are hidden at 99.
                    value = ++a.progressMovie;
                    a.pbMovie.setProgress(value);
                    if (value == 99) {
                        a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        a.pbMovie.setVisibility(View.GONE);
                    }
                    // Reposts only while the value is below 100, so the chain ends on the tick
                    // that reaches 100.
                    if (value < 100) a.handlerMovie.postDelayed(this, 10);
                    break;
                case 1:
                    value = ++a.progressLive;
                    a.pbLiveTv.setProgress(value);
                    if (value == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.pbLiveTv.setVisibility(View.GONE);
                    }
                    if (value < 100) a.handlerLive.postDelayed(this, 10);
                    break;
                default:
                    value = ++a.progressSerials;
                    a.pbSerials.setProgress(value);
                    if (value == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.pbSerials.setVisibility(View.GONE);
                    }
                    if (value < 100) a.handlerSerials.postDelayed(this, 10);
                    break;
            }
        }
    }

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        // Only the account-refresh kind acts, and only on an accepted login; a refused login
        // leaves the saved details as they were.
        if (kind != 3 || activity.isFinishing() || !"1".equals(success)) return;
        // Saves the refreshed account and credentials, then marks the user as logged in through
        // the same editor.
        activity.prefs.saveUserInfo(userInfo, credentials);
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onSuccess(JSONObject update) {
        // The update callbacks ignore kind and skip the finishing check.
        UpdateDialogActivity.launch(activity, update);
    }

    @Override
    public void onError(String message) {
        // Update-check errors are only logged; the user sees nothing.
        Log.e("UpdateDebug", "UpdateChecker.onError: " + message);
    }
}
