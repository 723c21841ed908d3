/*
 * Runs one of five loads picked by the constructor: a series search in local storage, a channel
 * EPG or a catch-up EPG posted to player_api.php, a status message from a fixed endpoint, or
 * gallery images fetched with a stored tmdb_key. Each constructor stores its mode and puts its own
 * objects into the untyped fields owner, source, param and result, so every switch branch casts
 * them back to the types its constructor put there. onPreExecute signals start or shows progress,
 * doInBackground fills result and returns "1" or "0", and onPostExecute receives that flag and
 * hands result to the callback or activity.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import actions.ActionRunnable;

import app.adapters.CastAdapter;

import callbacks.ActivityCallback;

import config.ApiConfig;

import data.LogoutTask;

import callback.ContentListener;
import events.TrialCallback;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.SearchResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import model.CatchUpEpgItem;
import model.EpgItem;
import model.GalleryImage;
import model.SeriesItem;

import lantevik.binge4k.R;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.GalleryActivity;
import lantevik.streambox.activity.SearchActivity;

import request.RequestConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.AsyncTaskBase;
import util.RandomHolder;

public final class MultiLoadTask extends AsyncTaskBase {

    /**
     * Selects the branch in all three switch statements; values 0 to 3 have their own cases, and
     * any other value, including 4, takes the default gallery branch.
     */
    public final int mode;
    /**
     * Holds the search or gallery callback, the RequestConfig posted in modes 1 and 2, or the
     * TrialCallback in mode 3.
     */
    public final Object owner;
    /**
     * Holds the LogoutTask store in mode 0, an ApiConfig in modes 1, 2 and 4, and the
     * RequestConfig itself in mode 3.
     */
    public final Object source;
    /**
     * Carries the query in mode 0, the EPG callback in modes 1 and 2, and the tmdb key in mode 4;
     * it is not final because mode 3 overwrites it with the success value it reads.
     */
    public Object param;
    /**
     * An ArrayList of the mode's item type, except in mode 3, where it is a String that starts
     * empty and is replaced by the MSG value read.
     */
    public Serializable result;

    // Mode 0: Search
    public MultiLoadTask(SearchActivity activity, String query, SearchResultCallback callback) {
        this.mode = 0;
        this.owner = callback;
        this.result = new ArrayList<SeriesItem>();
        this.param = query;
        this.source = new LogoutTask(activity, 0);
    }

    // Mode 1: Load EPG
    public MultiLoadTask(Context context, ContentListener callback, RequestConfig requestConfig) {
        this.mode = 1;
        this.param = callback;
        this.owner = requestConfig;
        this.result = new ArrayList<EpgItem>();
        this.source = new ApiConfig(context);
    }

    // Mode 2: Load catch-up EPG
    public MultiLoadTask(CatchUpEpgActivity activity, ActivityCallback callback, RequestConfig requestConfig) {
        this.mode = 2;
        this.param = callback;
        this.owner = requestConfig;
        this.result = new ArrayList<CatchUpEpgItem>();
        this.source = new ApiConfig(activity);
    }

    // Mode 4: Load gallery images
    public MultiLoadTask(GalleryActivity activity, String tmdbKey, ActivityCallback callback) {
        this.mode = 4;
        this.param = tmdbKey;
        this.owner = callback;
        this.result = new ArrayList<GalleryImage>();
        this.source = new ApiConfig(activity);
    }

    // Mode 3: Fetch status message
    public MultiLoadTask(TrialCallback callback, RequestConfig requestConfig) {
        // With param at "0" and result at "", an empty LANTEVIK_APP array leaves these starting
        // values for the callback.
        this.mode = 3;
        this.owner = callback;
        this.param = "0";
        this.result = "";
        this.source = requestConfig;
    }

    @Override
    public final String doInBackground(Object param) {
        switch (mode) {
            case 0: {
                try {
                    // Copies the store's matches; a null from searchSeries throws here and is
                    // caught, so the task returns "0".
                    ArrayList<SeriesItem> all = new ArrayList<>(((LogoutTask) source).searchSeries((String) this.param));
                    if (!all.isEmpty()) {
                        // Reversing before taking the first 20 keeps the last 20 stored matches:
                        // with 25 matches, result holds the items at indexes 24 down to 5.
                        Collections.reverse(all);
                        int limit = Math.min(20, all.size());
                        for (int i = 0; i < limit; i++) {
                            ((ArrayList<SeriesItem>) result).add(all.get(i));
                        }
                        return "1";
                    }
                    return "0";
                } catch (Exception e) {
                    return "0";
                }
            }

            case 1: { // Load EPG
                // Cancellation is checked before the request, after it and before each listing, so
                // a cancelled task stops with "0" and keeps any items already added.
                if (isCancelled()) return "0";

                try {
                    ApiConfig api = (ApiConfig) source;
                    String url = api.buildUrl("player_api.php");

                    String response = RandomHolder.postRequest(url, (RequestConfig) owner);
                    if (isCancelled()) return "0";

                    if (response == null || response.isEmpty()) return "0";

                    JSONObject json = new JSONObject(response);
                    // A response without epg_listings still returns "1", with an empty list.
                    if (json.has("epg_listings")) {
                        JSONArray epgListings = json.getJSONArray("epg_listings");
                        for (int i = 0; i < epgListings.length(); i++) {
                            if (isCancelled()) return "0";
                            JSONObject item = epgListings.getJSONObject(i);
                            String start = item.getString("start");
                            String end = item.getString("end");
                            String title = item.getString("title");
                            String startTimestamp = item.getString("start_timestamp");
                            String stopTimestamp = item.getString("stop_timestamp");
                            // Only title and the two timestamps go into EpgItem, but all five keys
                            // are read, so a listing missing any of them throws; the task then
                            // returns "0" with the earlier listings still in result.
                            EpgItem epgItem = new EpgItem(title, startTimestamp, stopTimestamp);
                            ((ArrayList<EpgItem>) result).add(epgItem);
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    Log.e("LoadEpg", "Error parsing EPG", e);
                    return "0";
                }
            }

            case 2: { // Load catch-up EPG
                try {
                    ApiConfig api = (ApiConfig) source;
                    String url = api.buildUrl("player_api.php");

                    String response = RandomHolder.postRequest(url, (RequestConfig) owner);
                    // A null or non-JSON response makes this parse throw, and the branch returns
                    // "0".
                    JSONObject json = new JSONObject(response);
                    if (json.has("epg_listings")) {
                        JSONArray epgListings = json.getJSONArray("epg_listings");
                        for (int i = 0; i < epgListings.length(); i++) {
                            JSONObject item = epgListings.getJSONObject(i);
                            String id = item.getString("id");
                            String start = item.getString("start");
                            String end = item.getString("end");
                            String title = item.getString("title");
                            String epgStart = item.getString("start_timestamp");
                            String epgStop = item.getString("stop_timestamp");
                            int hasArchive = item.getInt("has_archive");
                            // Only listings with has_archive equal to 1 are kept, so a response
                            // with no archived programmes gives "1" and an empty list.
                            if (item.getInt("has_archive") == 1) {
                                CatchUpEpgItem epgItem = new CatchUpEpgItem(start, end, title, epgStart, epgStop, hasArchive);
                                ((ArrayList<CatchUpEpgItem>) result).add(epgItem);
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                }
                return "0";
            }

            case 3: { // Fetch status message
                try {
                    RequestConfig params = (RequestConfig) source;
                    String url = "http://portal.example/api";
                    String response = RandomHolder.postRequest(url, params);
                    JSONObject json = new JSONObject(response);
                    // Each element overwrites param and result, so only the last element's success
                    // and MSG reach the callback.
                    JSONArray array = json.getJSONArray("LANTEVIK_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        this.param = obj.getString("success");
                        this.result = obj.getString("MSG");
                    }
                    return "1";
                } catch (Exception e) {
                }
                return "0";
            }

            default: { // Load gallery images
                try {
                    ApiConfig api = (ApiConfig) source;
                    String tmdbKey = (String) this.param;
                    ArrayList<GalleryImage> list = (ArrayList<GalleryImage>) result;

                    // Reads the key from the ApiConfig preferences; it is "" when none is stored.
                    String sharePref = ((SharedPreferences) api.preferences).getString("tmdb_key", "");
                    String tmdbUrl;
                    String response = "";

                    // If tmdbKey is null, the request is skipped and response stays "", which the
                    // JSONObject constructor rejects, so the branch returns "0".
                    if (tmdbKey != null && sharePref != null) {
                        tmdbUrl = androidx.lantevik.utils.ThemoviedbAPI.getMovieImages(tmdbKey);
                        response = RandomHolder.getRequest(tmdbUrl, sharePref);
                    }

                    JSONObject json = new JSONObject(response);

                    // Backdrops are added before posters; if posters is missing, the branch
                    // returns "0" with the backdrops already in the list.
                    JSONArray backdrops = json.getJSONArray("backdrops");
                    for (int i = 0; i < backdrops.length(); i++) {
                        JSONObject obj = backdrops.getJSONObject(i);
                        String filePath = obj.getString("file_path");
                        int width = obj.getInt("width");
                        int height = obj.getInt("height");
                        // GalleryImage takes height before width.
                        list.add(new GalleryImage(height, width, filePath));
                    }

                    JSONArray posters = json.getJSONArray("posters");
                    for (int i = 0; i < posters.length(); i++) {
                        JSONObject obj = posters.getJSONObject(i);
                        String filePath = obj.getString("file_path");
                        int width = obj.getInt("width");
                        int height = obj.getInt("height");
                        list.add(new GalleryImage(height, width, filePath));
                    }
                    return "1";
                } catch (Exception e) {
                }
                return "0";
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                ((SearchResultCallback) owner).onStart();
                break;

            case 1: {
                ContentListener epgCallback = (ContentListener) param;
                if (epgCallback != null) {
                    epgCallback.onStart();
                }
                break;
            }

            case 2:
                ActivityCallback callback = (ActivityCallback) param;
                CatchUpEpgActivity activity0 = (CatchUpEpgActivity) callback.activity;
                // The dialog shown here is dismissed in onPostExecute unless the activity is
                // finishing by then.
                activity0.progressDialog.show();
                break;

            case 3:
                TrialCallback trialCallback = (TrialCallback) owner;
                trialCallback.onStart();
                break;

            default:
                GalleryActivity activity1 = (GalleryActivity) ((ActivityCallback) owner).activity;
                // Progress replaces the empty view only while no images are shown yet.
                if (activity1.items.isEmpty()) {
                    activity1.emptyContainer.setVisibility(View.GONE);
                    activity1.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onPostExecute(Object output) {
        String result = (String) output;
        switch (mode) {
            case 0: {
                SearchResultCallback callback = (SearchResultCallback) owner;
                ArrayList<SeriesItem> list = (ArrayList<SeriesItem>) this.result;
                // The flag and the list go together, so the callback must check the flag; on "0"
                // the list is empty.
                callback.onEnd(result, list);
                break;
            }

            case 1: {
                Log.d("EPG", "LoadEpg onEnd: success=" + result + " epgCount=" + (this.result != null ? ((ArrayList<?>) this.result).size() : 0));
                ContentListener epgCallback = (ContentListener) param;
                if (epgCallback != null) {
                    // The list is passed whatever the flag is, so after a failure partway through
                    // parsing, the callback gets the listings read before it.
                    epgCallback.onEnd((ArrayList<EpgItem>) this.result);
                }
                break;
            }

            case 2:
                ActivityCallback callback2 = (ActivityCallback) param;
                ArrayList<CatchUpEpgItem> list2 = (ArrayList<CatchUpEpgItem>) this.result;
                CatchUpEpgActivity activity2 = (CatchUpEpgActivity) callback2.activity;
                // A finishing activity gets nothing, not even the dialog dismissal.
                if (activity2.isFinishing()) {
                    return;
                }
                activity2.progressDialog.dismiss();
                // A failed load also ends with an empty list and setEmpty(false), and
                // says that the server is not connected.
                if (!list2.isEmpty()) {
                    if (!activity2.epgList.isEmpty()) {
                        // Existing listings are replaced, not appended to, before ActivityDataTask
                        // is started with 1.
                        activity2.epgList.clear();
                    }
                    activity2.epgList.addAll(list2);
                    new ActivityDataTask(activity2, 1).execute(null);
                } else {
                    activity2.setEmpty(false);
                    // A successful load with no archived listings only sets the empty state, with
                    // no toast.
                    if (result.equals("0")) {
                        Toasty.makeText(activity2, activity2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 3:
                TrialCallback trialCallback = (TrialCallback) owner;
                trialCallback.onEnd(result, (String) param, (String) this.result);
                break;

            default:
                ActivityCallback callback3 = (ActivityCallback) owner;
                ArrayList<GalleryImage> list3 = (ArrayList<GalleryImage>) this.result;
                GalleryActivity activity3 = (GalleryActivity) callback3.activity;
                // Only "1" shows images; on "0", any backdrops already parsed are ignored and the
                // server error text is used.
                if (result.equals("1")) {
                    if (list3.isEmpty()) {
                        activity3.errorMessage = activity3.getString(R.string.err_no_data_found);
                        activity3.updateEmptyView();
                    } else {
                        // Images are appended to items, and a new CastAdapter built with 6 is set
                        // over the whole list.
                        activity3.items.addAll(list3);
                        CastAdapter adapter = new CastAdapter(activity3.items, new ActionRunnable(activity3, 21), 6);
                        activity3.recyclerView.setAdapter(adapter);
                        activity3.recyclerView.scheduleLayoutAnimation();
                        activity3.updateEmptyView();
                    }
                } else {
                    activity3.errorMessage = activity3.getString(R.string.err_server_not_connected);
                    activity3.updateEmptyView();
                }
                break;
        }
    }
}
