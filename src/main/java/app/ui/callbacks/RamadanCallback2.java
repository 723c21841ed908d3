/*
 * Handles results of RamadanActivity's loading steps through four listener roles. An update check
 * either launches the update screen or logs its error. A login result saves the user, a poster
 * list fills the first poster view, and content-load start and end events cover one section.
 * onStart shows the progress dialog and section views, zeroes the section's progress and posts a
 * DelayedTask with this callback. onLoadEnd then dismisses the dialog and either records success
 * or clears the section's date. The activity's progress fields and handlers are shared with the
 * runnables posted here.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import java.util.ArrayList;

import helpers.DateHelper;
import image.ImageLoader;
import image.ImageRequest;
import model.Credentials;
import model.PosterItem;
import model.UserInfo;
import interfaces.CategoryLoader;
import interfaces.ErrorListener;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.update.UpdateDialogActivity;
import org.json.JSONObject;
import tasks.DelayedTask;
import update.UpdateListener;
import utils.DisplayUtils;

/**
 * Shared callback for RamadanActivity; {@code pageIndex} selects the section
 * handled by onLoadEnd/onStart (0 = movies, 1 = live TV, otherwise series).
 */
public final class RamadanCallback2 implements ResponseListener, UpdateListener, CategoryLoader, ErrorListener {

    public final int pageIndex;

    public final RamadanActivity ramadanActivity;

    public RamadanCallback2(RamadanActivity activity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.ramadanActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The whole JSON object is passed on; no field is read here.
        UpdateDialogActivity.launch(ramadanActivity, jsonObject);
    }

    @Override
    public void onLoadEnd(String status, String msg) {
        switch (pageIndex) {
            case 0: {
                // Nothing runs once the activity is finishing, so neither the dialog nor the date
                // is touched. status must be non-null, since equals is called on it.
                if (!ramadanActivity.isFinishing()) {
                    ramadanActivity.progressDialog.dismiss();
                    // Status "1" is success: the movie progress runnable is posted with index 1,
                    // the movie date is stamped and the date UI is refreshed with false.
                    if (status.equals("1")) {
                        ramadanActivity.movieHandler.postDelayed(new RamadanProgressRunnable(ramadanActivity, 1), 10L);
                        ramadanActivity.prefs.setDate("date_movies");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status clears the stored date, so the section reads as not
                        // loaded, and refreshes the date UI with true. Status "3" shows the
                        // server's own msg; any other code, for example "2", gets the generic
                        // not-connected text.
                        ramadanActivity.prefs.clearDate("date_movies");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_movies"), "date_movies", true);
                        ramadanActivity.movieProgressBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(ramadanActivity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 1: {
                if (!ramadanActivity.isFinishing()) {
                    ramadanActivity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        // Only live TV pushes the current progress value to the bar before posting
                        // its runnable, which uses index 2.
                        ramadanActivity.liveTvProgressBar.setProgress(ramadanActivity.liveTvProgressValue);
                        ramadanActivity.liveTvHandler.postDelayed(new RamadanProgressRunnable(ramadanActivity, 2), 10L);
                        ramadanActivity.prefs.setDate("date_tv");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        ramadanActivity.prefs.clearDate("date_tv");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_tv"), "date_tv", true);
                        ramadanActivity.liveTvProgressBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(ramadanActivity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            default: {
                if (!ramadanActivity.isFinishing()) {
                    ramadanActivity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        // Series post their runnable with index 0.
                        ramadanActivity.seriesHandler.postDelayed(new RamadanProgressRunnable(ramadanActivity, 0), 10L);
                        ramadanActivity.prefs.setDate("date_series");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        ramadanActivity.prefs.clearDate("date_series");
                        ramadanActivity.updateDateUi(DateHelper.getDateFlag(ramadanActivity.prefs, "date_series"), "date_series", true);
                        ramadanActivity.seriesProgressBar.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(ramadanActivity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Update-check failures are only logged under the UpdateDebug tag; the user sees nothing.
        Log.e("UpdateDebug", "UpdateChecker.onError: " + errorMessage);
    }

    @Override
    public void onLoginEnd(String status, UserInfo userInfo, Credentials creds, String msgStatus) {
        // Saving happens only on status "1" while the activity is alive. Other statuses leave the
        // stored login untouched, and msgStatus is never read.
        if (!ramadanActivity.isFinishing() && status.equals("1")) {
            ramadanActivity.prefs.saveUser(userInfo, creds);
            // The islogged flag is written through the prefs' shared editor after saveUser. apply
            // updates memory at once and writes to disk in the background.
            SharedPreferences.Editor editor = ramadanActivity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onEnd(String status, ArrayList posters) {
        // Only the first poster is used, and only when the list is non-empty. That first element
        // must be a PosterItem or the cast throws.
        if (!ramadanActivity.isFinishing() && status.equals("1") && !posters.isEmpty()) {
            ImageView iv = ramadanActivity.findViewById(R.id.iv_poster_1);
            int placeholder = DisplayUtils.getPlaceholder(ramadanActivity);
            ImageRequest request = ImageLoader.getInstance().load(((PosterItem) posters.get(0)).url);
            // The same placeholder covers both loading and failure.
            request.placeholder(placeholder);
            request.error(placeholder);
            request.into(iv, null);
        }
    }

    @Override
    public void onStart() {
        switch (pageIndex) {
            case 0: {
                // The dialog stays up until onLoadEnd dismisses it.
                ramadanActivity.progressDialog.show();
                ramadanActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                ramadanActivity.movieProgressBar.setVisibility(View.VISIBLE);
                // Counter and bar are zeroed before anything is posted, so later progress on this
                // section starts from 0.
                ramadanActivity.movieProgressValue = 0;
                ramadanActivity.movieProgressBar.setProgress(0);
                // The DelayedTask gets this callback and a per-section code (25 movies, 26 live
                // TV, 27 series) and runs after 20 ms on the section's handler.
                ramadanActivity.movieHandler.postDelayed(new DelayedTask(this, 25), 20L);
                break;
            }
            case 1: {
                ramadanActivity.progressDialog.show();
                // Live TV shows four views, while movies and series show one each.
                ramadanActivity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                ramadanActivity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                ramadanActivity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                ramadanActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                ramadanActivity.liveTvProgressBar.setVisibility(View.VISIBLE);
                ramadanActivity.liveTvProgressValue = 0;
                ramadanActivity.liveTvProgressBar.setProgress(0);
                ramadanActivity.liveTvHandler.postDelayed(new DelayedTask(this, 26), 20L);
                break;
            }
            // 3 and 4 do nothing here, while onLoadEnd sends them to the series branch.
            case 3:
            case 4:
                break;
            default: {
                ramadanActivity.progressDialog.show();
                ramadanActivity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                ramadanActivity.seriesProgressBar.setVisibility(View.VISIBLE);
                ramadanActivity.seriesProgressValue = 0;
                ramadanActivity.seriesProgressBar.setProgress(0);
                ramadanActivity.seriesHandler.postDelayed(new DelayedTask(this, 27), 20L);
                break;
            }
        }
    }
}
