/*
 * Handles update, category, login and content load results for a SportsActivity and applies them
 * to that activity's views and preferences. Each instance carries a mode that picks the section in
 * onStart and onLoadEnd. onStart shows the progress dialog, reveals the section's views, zeroes
 * its progress field and posts a delayed task. onLoadEnd dismisses the dialog, then either stores
 * the section's date and starts a SportsProgressRunner that counts the bar up and hides the views,
 * or clears the date and hides the bar. onEnd uses only the first returned poster's imageUrl
 * together with the screen height.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import java.util.ArrayList;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;

import org.json.JSONObject;

import interfaces.CategoryLoader;
import interfaces.ErrorListener;
import interfaces.ResponseListener;
import model.Credentials;
import model.PosterItem;
import model.UserInfo;
import helper.PreferenceHelper;
import tasks.DelayedTask;
import utils.DisplayUtils;
import update.UpdateListener;

/**
 * Callback implementation for SportsActivity.
 *
 * Puts:
 * ResponseListener + UpdateListener + CategoryLoader + ErrorListener all in one class.
 *
 * The mode selects which content a load callback handles:
 * mode 0 = Movies, mode 1 = Live TV, other modes = Series
 * (modes 3 and 4 start nothing in onStart).
 */
public final class SportsCallbacks
        implements ResponseListener, UpdateListener, CategoryLoader, ErrorListener {

    /**
     * Final and read by both onStart and onLoadEnd, so the section that started a load is the one
     * whose result is handled.
     */
    public final int            mode;
    public final SportsActivity activity;

    public SportsCallbacks(SportsActivity sportsActivity, int mode) {
        this.mode     = mode;
        this.activity = sportsActivity;
    }

    /* ---------------------------------------------------------------------- */
    /* UpdateListener                                                            */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onSuccess(JSONObject jsonObjectMain) {
        // Passes the update JSON unchanged to UpdateDialogActivity.launch with this activity as
        // the context.
        UpdateDialogActivity.launch(activity, jsonObjectMain);
    }

    /* ---------------------------------------------------------------------- */
    /* ErrorListener                                                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onError(String errorMessage) {
        Log.e("UpdateDebug", "UpdateChecker.onError: " + errorMessage);
    }

    /* ---------------------------------------------------------------------- */
    /* CategoryLoader                                                            */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onEnd(String status, ArrayList<PosterItem> posterItemArrayList) {
        SportsActivity sportsActivity = activity;
        // Returns unless the activity is still open and status is "1"; the isEmpty check then
        // guards get(0), which would throw on an empty list.
        if (sportsActivity.isFinishing() || !status.equals("1")) return;
        if (posterItemArrayList.isEmpty()) return;

        ImageView      imageView  = sportsActivity.findViewById(R.id.iv_poster_1);
        // Only the first poster is used; the screen height is passed to two calls on the request
        // before the request is given the image view and a null second argument.
        int            screenH    = DisplayUtils.getScreenHeight(sportsActivity);
        xe.d0_2        request    = xe.x_2.d().e(posterItemArrayList.get(0).imageUrl);
        request.g(screenH);
        request.c(screenH);
        request.e(imageView, null);
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onLoginEnd                                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        SportsActivity sportsActivity = activity;
        // Any status other than "1" is ignored without feedback; on success the login details are
        // stored and then the islogged flag is applied through the helper's editor, in that order.
        if (sportsActivity.isFinishing() || !success.equals("1")) return;

        sportsActivity.prefs.setLoginDetails(userInfo, credentials);
        SharedPreferences.Editor editor = sportsActivity.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onLoadEnd (load completed)                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onLoadEnd(String success, String msg) {
        switch (mode) {
            case 0:  handleMoviesResult(success, msg);  break;
            case 1:  handleLiveTvResult(success, msg);  break;
            default: handleSeriesResult(success, msg);  break;
        }
    }

    /**
     * Callers check isFinishing before calling this, so the helper does not check it itself.
     */
    private void showAddedSuccess() {
        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Status "3" hands the load's own msg to Toasty.makeText; every other failure status, such as
     * "0" or "2", gets the generic not-connected string.
     */
    private void showErrorFeedback(String errCode, String msg) {
        SportsActivity sportsActivity = activity;
        if (errCode.equals("3")) {
            Toasty.makeText(sportsActivity, true, msg, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleMoviesResult(String success, String msg) {
        SportsActivity sportsActivity = activity;
        if (sportsActivity.isFinishing()) return;
        // Dismissing before branching closes the dialog opened in onStart whether the load
        // succeeded or failed.
        sportsActivity.progressDialog.dismiss();
        if (success.equals("1")) {
            // Movies use runner mode 1, which only advances the movie counter and bar; the date is
            // stored here once, before updateDateView, so hasDate sees it.
            sportsActivity.movieHandler.postDelayed(new SportsProgressRunner(sportsActivity, 1), 10);
            sportsActivity.prefs.setCurrentDate("date_movies");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_movies"), "date_movies", false);
            showAddedSuccess();
        } else {
            // Removal comes before updateDateView so the view is refreshed from the cleared state,
            // and the bar is hidden because no runner is started.
            sportsActivity.prefs.removeCurrentDate("date_movies");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_movies"), "date_movies", true);
            sportsActivity.movieProgressBar.setVisibility(View.GONE);
            showErrorFeedback(success, msg);
        }
    }

    private void handleLiveTvResult(String success, String msg) {
        SportsActivity sportsActivity = activity;
        if (sportsActivity.isFinishing()) return;
        sportsActivity.progressDialog.dismiss();
        if (success.equals("1")) {
            // The bar is re-synced to the current field before runner mode 2 continues from that
            // value; for example, a field of 40 is counted to 100 in 60 ticks.
            sportsActivity.liveTvProgressBar.setProgress(sportsActivity.liveTvProgressValue);
            sportsActivity.liveTvHandler.postDelayed(new SportsProgressRunner(sportsActivity, 2), 10);
            sportsActivity.prefs.setCurrentDate("date_tv");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_tv"), "date_tv", false);
            showAddedSuccess();
        } else {
            sportsActivity.prefs.removeCurrentDate("date_tv");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_tv"), "date_tv", true);
            sportsActivity.liveTvProgressBar.setVisibility(View.GONE);
            showErrorFeedback(success, msg);
        }
    }

    private void handleSeriesResult(String success, String msg) {
        SportsActivity sportsActivity = activity;
        if (sportsActivity.isFinishing()) return;
        sportsActivity.progressDialog.dismiss();
        if (success.equals("1")) {
            // Series use runner mode 0, the plain series counter with no date writes.
            sportsActivity.seriesHandler.postDelayed(new SportsProgressRunner(sportsActivity, 0), 10);
            sportsActivity.prefs.setCurrentDate("date_series");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_series"), "date_series", false);
            showAddedSuccess();
        } else {
            sportsActivity.prefs.removeCurrentDate("date_series");
            sportsActivity.updateDateView(PreferenceHelper.hasDate(sportsActivity.prefs, "date_series"), "date_series", true);
            sportsActivity.seriesProgressBar.setVisibility(View.GONE);
            showErrorFeedback(success, msg);
        }
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onStart (load started)                                 */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                // The field and the bar are both zeroed so a previous load's value does not carry
                // into this one.
                activity.movieProgressValue = 0;
                activity.movieProgressBar.setProgress(0);
                // DelayedTask gets this callback and code 28 after 20 ms on the movie handler;
                // live TV uses code 29 on its own handler.
                activity.movieHandler.postDelayed(new DelayedTask(this, 28), 20);
                break;

            case 1:
                activity.progressDialog.show();
                // Live TV reveals four views, which SportsProgressRunner modes 2 and 3 hide again
                // when the count reaches 99.
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveTvProgressBar.setVisibility(View.VISIBLE);
                activity.liveTvProgressValue = 0;
                activity.liveTvProgressBar.setProgress(0);
                activity.liveTvHandler.postDelayed(new DelayedTask(this, 29), 20);
                break;

            case 3:
            case 4:
                break;

            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgressValue = 0;
                activity.seriesProgressBar.setProgress(0);
                // The series branch posts a UiTask with code 0 instead of a DelayedTask, also 20
                // ms later on the series handler.
                activity.seriesHandler.postDelayed(new UiTask(this, 0), 20);
                break;
        }
    }
}
