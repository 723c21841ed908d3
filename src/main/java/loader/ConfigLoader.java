/*
 * Runs on the launcher. onPreExecute shows the splash spinner, doInBackground posts one request
 * and applies the chosen config entry, and onPostExecute hides the spinner and either routes on or
 * shows the error. The result is the text "1" or "0". Each run overwrites the shared state: the
 * preferences, the address tables and the ThemeSettings statics.
 */
package loader;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.handlers.LauncherHolder;
import config.ApiConfig;
import config.ThemeSettings;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.LauncherActivity;
import model.DnsItem;
import model.NotificationItem;
import request.RequestConfig;
import tasks.AsyncTaskBase;
import util.RandomHolder;

/**
 * Fetches the app's remote configuration from the backend ({"LANTEVIK_APP":[{...}]}), keeps its
 * flags and texts in the app preferences under their own names (is_maintenance, is_vpn, is_trial,
 * trial_note, tmdb_key ...), the panel address lists in the database and the update, blacklist, notifications and
 * ad settings in ThemeSettings, then lets the launcher route on. Without an answer it shows the
 * connection error.
 */
public final class ConfigLoader extends AsyncTaskBase {

    static final String BACKEND_URL = "https://streams.example/api";

    public final LauncherActivity activity;
    public final LauncherHolder holder;

    public ConfigLoader(LauncherActivity activity, LauncherHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onPreExecute() {
        if (activity.splashProgress != null) activity.splashProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground(Object param) {
        try {
            // Any network, JSON or missing-key failure here falls to the catch and yields "0".
            String body = RandomHolder.postRequest(BACKEND_URL, new RequestConfig().add("action", "get_app_config"));
            JSONArray entries = new JSONObject(body).getJSONArray("LANTEVIK_APP");
            JSONObject config = null;
            for (int i = 0; i < entries.length(); i++) {
                JSONObject e = entries.getJSONObject(i);
                // Picks the first entry that is not a bare status reply. In
                // [{"success":0,"msg":"x"},{"success":1,"is_vpn":false,"tmdb_key":"k"}] the first
                // entry has "success" and only two keys, so it is skipped and the second is taken.
                // An entry with no "success" key is taken at once.
                if (!e.has("success") || e.length() > 2) {
                    config = e;
                    break;
                }
            }
            // When no entry qualifies, for example only status replies came back, the run fails
            // and nothing is written.
            if (config == null) return "0";
            apply(config);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Writes every scalar key to the preferences, then the address tables, the blacklist, the
     * notifications and the ad flags. A throw part way leaves the earlier steps applied.
     */
    void apply(JSONObject config) throws Exception {
        ApiConfig prefs = new ApiConfig(activity);
        SharedPreferences.Editor editor = prefs.editor;
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = config.get(key);
            // Booleans, whole numbers and strings are copied under their JSON key; whole numbers
            // are stored as int through intValue. Fractional numbers, arrays, objects and JSON
            // nulls are skipped here.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.apply();

        AdsHelper db = new AdsHelper(activity);
        // A missing array is passed on as an empty list.
        db.setDnsList("tbl_dns_xui", dnsList(config.optJSONArray("dns_xui")));
        db.setDnsList("tbl_dns_stream", dnsList(config.optJSONArray("dns_stream")));
        // Cleared first, so entries from an earlier run don't remain.
        ThemeSettings.BLACKLIST.clear();
        ThemeSettings.BLACKLIST.addAll(dnsList(config.optJSONArray("blacklist")));

        ThemeSettings.notificationList.clear();
        JSONArray notes = config.optJSONArray("notifications");
        // A missing array skips the loop. A non-object element throws, and the run returns "0".
        // Missing fields become "".
        for (int i = 0; notes != null && i < notes.length(); i++) {
            JSONObject n = notes.getJSONObject(i);
            ThemeSettings.notificationList.add(new NotificationItem(n.optString("title"), n.optString("message"), n.optString("image")));
        }
        // Missing keys fall back to off, 0 or "".
        ThemeSettings.isAppUpdate = config.optBoolean("app_update", false);
        ThemeSettings.appVersionCode = config.optInt("app_version_code", 0);
        ThemeSettings.bannerAdId = config.optString("banner_ad_id", "");
        ThemeSettings.setInterstitialAd(config.optBoolean("is_interstitial", false), config.optString("interstitial_ad_id", ""));
        ThemeSettings.setRewardedAdId(config.optString("rewarded_ad_id", ""));
        ThemeSettings.setRewardFlags(config.optBoolean("is_reward_live", false), config.optBoolean("is_reward_movie", false),
                config.optBoolean("is_reward_series", false), config.optBoolean("is_reward_epg", false),
                config.optBoolean("is_reward_catch_up", false), config.optBoolean("is_reward_download", false));
    }

    static ArrayList<DnsItem> dnsList(JSONArray array) {
        ArrayList<DnsItem> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            // Non-object elements are skipped; a missing title or url becomes "".
            JSONObject o = array.optJSONObject(i);
            if (o != null) list.add(new DnsItem(o.optString("title"), o.optString("url")));
        }
        return list;
    }

    @Override
    public void onPostExecute(Object result) {
        // A launcher that is closing neither routes on nor shows the error.
        if (activity.isFinishing()) return;
        if (activity.splashProgress != null) activity.splashProgress.setVisibility(View.GONE);
        if ("1".equals(result)) {
            activity.routeNextScreen();
        } else {
            // Hands the two error texts and the activity to a runnable on the UI thread.
            activity.runOnUiThread(new androidx.emoji2.text.l_2(activity,
                    activity.getString(R.string.err_server_not_connected),
                    activity.getString(R.string.err_connect_net_try), 14));
        }
    }
}
