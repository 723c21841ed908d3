/*
 * Runs one player_api.php POST on a background thread through AsyncTaskBase, parses epg_listings
 * into items, and hands that list to the callback afterwards. The result string ("0" for empty or
 * failed, "1" otherwise) is not read by onPostExecute. The callback always receives items, which
 * holds the entries parsed before any failure midway.
 */
package task;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import config.ApiConfig;
import interfaces.ListCallback;
import model.EpgItem;
import request.RequestConfig;
import tasks.AsyncTaskBase;
import util.RandomHolder;

/**
 * Loads a channel's programmes from the panel (player_api.php get_short_epg or
 * get_simple_data_table): each epg_listings entry becomes an EpgItem (Base64 title, start and stop
 * timestamps). The callback hears the list, empty when nothing was found or the request failed.
 */
public final class LoadEpgTask extends AsyncTaskBase {

    public final ApiConfig api;
    public final ListCallback callback;
    public final RequestConfig request;
    public final ArrayList<EpgItem> items = new ArrayList<>();

    public LoadEpgTask(Context context, ListCallback callback, RequestConfig request) {
        this.api = new ApiConfig(context);
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) callback.onStart();
    }

    @Override
    public String doInBackground(Object param) {
        try {
            String response = RandomHolder.postRequest(api.buildUrl("player_api.php"), request);
            // A cancelled task stops before parsing; AsyncTaskBase then skips onPostExecute, so
            // the callback hears nothing.
            if (response.isEmpty() || isCancelled()) return "0";
            JSONArray listings = new JSONObject(response).optJSONArray("epg_listings");
            // A reply without epg_listings counts as success with an empty list.
            if (listings == null) return "1";
            // The cancel check in the loop condition stops a long list early.
            for (int i = 0; i < listings.length() && !isCancelled(); i++) {
                JSONObject o = listings.getJSONObject(i);
                // optString returns "" for a missing key, so each EpgItem receives strings, never
                // null.
                items.add(new EpgItem(o.optString("title"), o.optString("start_timestamp"), o.optString("stop_timestamp")));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (callback != null) callback.onEpgEnd(items);
    }
}
