/*
 * Runs the list request and then the category request off the main thread. It stores both, plus
 * the list's length, under the keys picked by kind. The five arrays are indexed by kind, so their
 * entries must stay in the same order. The listener is optional. The listener is sent message,
 * which only a refusal ever sets.
 */
package app.loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import config.ApiConfig;
import data.LogoutTask;
import interfaces.ResponseListener;
import request.RequestConfig;
import tasks.AsyncTaskBase;
import util.RandomHolder;

/**
 * Downloads one of the signed-in account's lists from the panel and caches it with its categories:
 * kind 0 live channels (get_live_streams, get_live_categories), 1 movies (get_vod_streams,
 * get_vod_categories), 2 series (get_series, get_series_categories). The listener hears "1" when
 * the list was stored, "3" with the panel's message when it refused the account, "0" otherwise.
 */
public class DateLoader extends AsyncTaskBase {

    static final String[] LIST_ACTIONS = {"get_live_streams", "get_vod_streams", "get_series"};
    static final String[] CATEGORY_ACTIONS = {"get_live_categories", "get_vod_categories", "get_series_categories"};
    static final String[] LIST_KEYS = {"json_live", "json_movie", "json_series"};
    static final String[] CATEGORY_KEYS = {"json_live_cat", "json_movie_cat", "json_series_cat"};
    static final String[] SIZE_KEYS = {"live_size_all", "movie_size_all", "series_size_all"};

    public final Context context;
    public final ResponseListener listener;
    public final int kind;
    public String message = "";

    public DateLoader(Context context, ResponseListener listener, int kind) {
        // Keeps the application context so the task holds no screen; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) listener.onStart();
    }

    @Override
    public String doInBackground(Object param) {
        // An out-of-range kind fails before any request is made, because it would index past the
        // arrays.
        if (kind < 0 || kind > 2) return "0";
        try {
            ApiConfig api = new ApiConfig(context);
            String url = api.buildUrl("player_api.php");
            String user = api.getUsername();
            String pass = api.getPassword();

            String list = RandomHolder.postRequest(url, RandomHolder.buildParams(LIST_ACTIONS[kind], user, pass));
            // This check comes before parsing because a refusing panel answers with an object, not
            // an array.
            String refused = refusal(list);
            if (refused != null) {
                message = refused;
                return "3";
            }
            // Any other reply that is not an array throws here, and the task reports "0".
            JSONArray items = new JSONArray(list);
            String cats = RandomHolder.postRequest(url, RandomHolder.buildParams(CATEGORY_ACTIONS[kind], user, pass));
            JSONArray categories;
            // Categories are optional: a reply that is not an array is stored as an empty one.
            try {
                categories = new JSONArray(cats);
            } catch (Exception e) {
                categories = new JSONArray();
            }
            // Storing happens only after both requests have succeeded, so a failed list request
            // leaves the earlier cache untouched.
            LogoutTask store = new LogoutTask(context, 0);
            store.putString(LIST_KEYS[kind], items.toString());
            store.putString(CATEGORY_KEYS[kind], categories.toString());
            store.putInt(SIZE_KEYS[kind], items.length());
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /** The panel's message when it answered with an account block instead of a list, else null. */
    static String refusal(String body) {
        // Only a body shaped like an object can be a refusal; a null, empty or array body gives
        // null.
        if (body == null || body.isEmpty() || !body.trim().startsWith("{")) return null;
        try {
            JSONObject obj = new JSONObject(body);
            JSONObject info = obj.optJSONObject("user_info");
            if (info != null) {
                String msg = info.optString("message");
                // An empty message falls back to status, and a missing status falls back to
                // "Account not active".
                return msg.isEmpty() ? info.optString("status", "Account not active") : msg;
            }
            // Without user_info the lookup order is message, then MSG, then "Unexpected reply".
            return obj.optString("message", obj.optString("MSG", "Unexpected reply"));
        } catch (Exception e) {
            // An object that cannot be parsed gives null, so the list parse fails next and the
            // task reports "0".
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result counts as a failure.
        if (listener != null) listener.onLoadEnd(result == null ? "0" : (String) result, message);
    }
}
