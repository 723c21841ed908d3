/*
 * Receives the results of update checks, logins and content loads for a GlossyActivity and turns
 * them into UI and preference changes on that activity. Each instance is bound to one mode, which
 * picks the content section in both onStart and onLoadEnd. A load is expected to call onStart
 * first, which shows the progress dialog, resets that section's progress counter and posts a
 * delayed task. It then calls onLoadEnd, which dismisses the dialog, records or clears the
 * section's stored date and, on success, starts a GlossyProgressRunner. All state lives on the
 * activity: its prefs, handlers, progress bars and progress value fields.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;

import org.json.JSONObject;

import interfaces.ErrorListener;
import interfaces.ResponseListener;
import model.Credentials;
import model.UserInfo;
import helper.PreferenceHelper;
import tasks.DelayedTask;
import update.UpdateListener;

/**
 * Callback implementation for GlossyActivity.
 *
 * Implements ResponseListener, UpdateListener, and ErrorListener. The mode
 * selects which content a load callback handles:
 *
 *   mode 0       Live TV
 *   mode 3       Series
 *   other modes  Movies (mode 2 starts nothing in onStart)
 */
public final class GlossyCallbacks
        implements ResponseListener, UpdateListener, ErrorListener {

    /**
     * Fixed at construction, and the same value selects the branch in onStart and in onLoadEnd, so
     * one instance drives one content section.
     */
    public final int            mode;
    public final GlossyActivity activity;

    public GlossyCallbacks(GlossyActivity glossyActivity, int mode) {
        this.mode     = mode;
        this.activity = glossyActivity;
    }

    /* ---------------------------------------------------------------------- */
    /* UpdateListener                                                            */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onSuccess(JSONObject jsonObjectMain) {
        // The whole update JSON is handed to UpdateDialogActivity.launch with this activity as the
        // context; nothing here inspects its fields.
        UpdateDialogActivity.launch(activity, jsonObjectMain);
    }

    /* ---------------------------------------------------------------------- */
    /* ErrorListener                                                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onError(String errorMessage) {
        // Update check failures are only logged under the UpdateDebug tag; the user sees nothing.
        Log.e("UpdateDebug", "UpdateChecker.onError: " + errorMessage);
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onLoginEnd                                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        final GlossyActivity ga = activity;
        // Only the status string "1" counts as a successful login; any other status, or a
        // finishing activity, leaves stored login data untouched. success must be non-null,
        // because equals is called on it.
        if (ga.isFinishing() || !success.equals("1")) return;

        // Details are stored first, then the islogged flag is set through the helper's shared
        // editor; apply updates memory at once and writes to disk in the background.
        ga.prefs.setLoginDetails(userInfo, credentials);
        SharedPreferences.Editor editor = ga.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onLoadEnd (load completed)                             */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onLoadEnd(String success, String msg) {
        switch (mode) {
            case 0:  handleLiveTvResult(success, msg);  break;
            case 3:  handleSeriesResult(success, msg);  break;
            default: handleMoviesResult(success, msg);  break;
        }
    }

    private void handleLiveTvResult(String success, String msg) {
        final GlossyActivity ga = activity;
        // The isFinishing check comes before any view or dialog access, so a load that completes
        // while the activity is closing changes neither prefs nor views.
        if (ga.isFinishing()) return;

        // Dismissing first closes the dialog opened in onStart for every outcome, success or
        // failure.
        ga.progressDialog.dismiss();
        if (success.equals("1")) {
            // The bar is re-synced to the live TV progress field before the runner is posted 10 ms
            // later.
            ga.liveTvProgressBar.setProgress(ga.liveTvProgressValue);
            ga.liveTvHandler.postDelayed(new GlossyProgressRunner(ga, 1), 10);
            // The date is written before updateDateUi, so hasDate already sees the new value; the
            // failure branch keeps the same order, with removal first.
            ga.prefs.setCurrentDate("date_tv");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_tv"), "date_tv", false);
            Toast.makeText(ga, ga.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            ga.prefs.removeCurrentDate("date_tv");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_tv"), "date_tv", true);
            ga.liveTvProgressBar.setVisibility(View.GONE);
            // Status "3" passes the load's own msg to Toasty.makeText; any other non-success
            // status falls back to the generic not-connected string.
            if (success.equals("3")) {
                Toasty.makeText(ga, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(ga, ga.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as the live TV handler but keyed on date_series, and the series bar is not
     * re-synced before GlossyProgressRunner mode 5 is posted.
     */
    private void handleSeriesResult(String success, String msg) {
        final GlossyActivity ga = activity;
        if (ga.isFinishing()) return;

        ga.progressDialog.dismiss();
        if (success.equals("1")) {
            ga.seriesHandler.postDelayed(new GlossyProgressRunner(ga, 5), 10);
            ga.prefs.setCurrentDate("date_series");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_series"), "date_series", false);
            Toast.makeText(ga, ga.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            ga.prefs.removeCurrentDate("date_series");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_series"), "date_series", true);
            ga.seriesProgressBar.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(ga, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(ga, ga.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Movie counterpart keyed on date_movies; it posts GlossyProgressRunner mode 0 without
     * re-syncing the bar.
     */
    private void handleMoviesResult(String success, String msg) {
        final GlossyActivity ga = activity;
        if (ga.isFinishing()) return;

        ga.progressDialog.dismiss();
        if (success.equals("1")) {
            ga.movieHandler.postDelayed(new GlossyProgressRunner(ga, 0), 10);
            ga.prefs.setCurrentDate("date_movies");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(ga, ga.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            ga.prefs.removeCurrentDate("date_movies");
            ga.updateDateUi(PreferenceHelper.hasDate(ga.prefs, "date_movies"), "date_movies", true);
            ga.movieProgressBar.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(ga, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(ga, ga.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /* ---------------------------------------------------------------------- */
    /* ResponseListener – onStart                                                */
    /* ---------------------------------------------------------------------- */

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                // Live TV mode reveals the live TV, EPG, catch-up and multiple screen views along
                // with its bar.
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveTvProgressBar.setVisibility(View.VISIBLE);
                // Both the value field and the bar are reset to 0 so progress left by an earlier
                // load does not carry over; onLoadEnd later re-syncs the bar to this field.
                activity.liveTvProgressValue = 0;
                activity.liveTvProgressBar.setProgress(0);
                // The delayed task gets this callback and the code 13 and runs on the live TV
                // handler 20 ms later; series and movies use codes 14 and 15 on their own
                // handlers.
                activity.liveTvHandler.postDelayed(new DelayedTask(this, 13), 20);
                break;

            case 2:
                break;

            case 3:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgressValue = 0;
                activity.seriesProgressBar.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedTask(this, 14), 20);
                break;

            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                activity.movieProgressValue = 0;
                activity.movieProgressBar.setProgress(0);
                activity.movieHandler.postDelayed(new DelayedTask(this, 15), 20);
                break;
        }
    }
}
