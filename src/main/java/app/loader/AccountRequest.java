/*
 * Runs one of four network jobs off the main thread, picked by the constructor that built the
 * task, and reports through the listener type that constructor takes. doInBackground dispatches on
 * mode and turns any exception into "0". The job methods fill the result fields, which
 * onPostExecute hands to the listener together with the status string. The listener is stored as
 * Object and cast per mode, so each mode must stay paired with its own listener type. The season
 * and episode lists are only ever appended to, so one instance holds the results of one run.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import actions.ActionRunnable;
import config.ApiConfig;
import data.LogoutTask;
import events.TrialCallback;
import interfaces.ResponseListener;
import model.Account;
import model.Credentials;
import model.EpisodeItem;
import model.SeriesInfo;
import model.UserInfo;
import request.RequestConfig;
import tasks.AsyncTaskBase;
import util.RandomHolder;

/**
 * One request task for four jobs, chosen by the constructor:
 * 0 a panel login (player_api.php with username and password; the user_info block decides),
 * 1 a trial request to the app's portal (LANTEVIK_APP entries with success and MSG, and the account
 *   add_trial made or found),
 * 2 a series' seasons and episodes (player_api.php get_series_info),
 * 3 an M3U playlist download (or a file on the device), parsed into the cached channel and movie lists.
 */
public final class AccountRequest extends AsyncTaskBase {

    static final String PORTAL_URL = "http://portal.example/api";
    /**
     * Matches key="value" pairs in an #EXTINF line; e.g. tvg-logo="x.png" gives group 1 tvg-logo
     * and group 2 x.png. A value cannot contain a quote.
     */
    static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z0-9_-]+)=\"([^\"]*)\"");
    /**
     * Lower-case path endings that make isMovie class a playlist entry as a movie.
     */
    static final String[] MOVIE_EXTENSIONS = {".mp4", ".mkv", ".avi", ".mov", ".m4v", ".wmv", ".flv", ".webm"};

    public final int mode;
    /**
     * The type depends on mode: ResponseListener for 0 and 3, TrialCallback for 1, ActionRunnable
     * for 2.
     */
    public final Object listener;
    public final String url;
    public final RequestConfig params;
    public final Context context;

    // results
    public UserInfo userInfo;
    public Credentials credentials;
    public String message = "";
    /**
     * These defaults are what gets reported when a job fails before setting them: an empty message
     * and success "0".
     */
    public String success = "0";
    public Account account;
    public SeriesInfo seriesInfo;
    public final ArrayList<String> seasons = new ArrayList<>();
    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();

    /** Panel login at url (the server's base URL). */
    public AccountRequest(ResponseListener listener, String url, RequestConfig params) {
        this.mode = 0;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.context = null;
    }

    /** Trial request (add_trial) to the app's portal. */
    public AccountRequest(TrialCallback listener, RequestConfig params) {
        this.mode = 1;
        this.listener = listener;
        this.url = PORTAL_URL;
        this.params = params;
        this.context = null;
    }

    /** get_series_info for the signed-in account. */
    public AccountRequest(Context context, ActionRunnable listener, RequestConfig params) {
        this.mode = 2;
        this.listener = listener;
        this.context = context;
        // The address is built from ApiConfig when the task is constructed, not when it runs.
        this.url = new ApiConfig(context).buildUrl("player_api.php");
        this.params = params;
    }

    /** M3U playlist at url; the Boolean marks a reload of a saved playlist (TRUE) or a new one. */
    public AccountRequest(Context context, Boolean reload, String url, ResponseListener listener) {
        this.mode = 3;
        this.listener = listener;
        this.context = context;
        this.url = url;
        this.params = null;
        // A ResultCallbackBinder listener is also given the playlist address.
        if (listener instanceof callback.ResultCallbackBinder) {
            ((callback.ResultCallbackBinder) listener).url = url;
        }
    }

    @Override
    public String doInBackground(Object param) {
        // Any exception, including a network failure or a JSON error, becomes status "0". Fields
        // set before the failure are still passed to the listener.
        try {
            switch (mode) {
                case 0:
                    return login();
                case 1:
                    return trial();
                case 2:
                    return seriesInfo();
                default:
                    return playlist();
            }
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        // Modes 0 and 3 both start through ResponseListener.onStart.
        switch (mode) {
            case 1:
                ((TrialCallback) listener).onStart();
                break;
            case 2:
                ((ActionRunnable) listener).onStart();
                break;
            default:
                ((ResponseListener) listener).onStart();
                break;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result is treated as a failure.
        String status = result == null ? "0" : (String) result;
        switch (mode) {
            case 0:
                ((ResponseListener) listener).onLoginEnd(status, userInfo, credentials, message);
                break;
            case 1:
                ((TrialCallback) listener).onEnd(status, success, message);
                // onAccount is called after onEnd, and only when some entry named a user.
                if (account != null) ((TrialCallback) listener).onAccount(account);
                break;
            case 2:
                ((ActionRunnable) listener).onSeriesInfo(status, seriesInfo, seasons, episodes);
                break;
            default:
                ((ResponseListener) listener).onLoadEnd(status, message);
                break;
        }
    }

    /**
     * Trims the address and makes sure it ends in exactly one slash; e.g. " srv " becomes "srv/",
     * and null becomes "/".
     */
    static String baseUrl(String url) {
        String base = url == null ? "" : url.trim();
        if (!base.endsWith("/")) base = base + "/";
        return base;
    }

    /** "1" when the panel accepted the account (auth 1), "0" otherwise. */
    String login() throws Exception {
        String base = baseUrl(url);
        String response = RandomHolder.postRequest(base + "player_api.php", params);
        // An empty reply fails without any parsing.
        if (response.isEmpty()) return "0";
        JSONObject json = new JSONObject(response);
        JSONObject info = json.optJSONObject("user_info");
        // Without a user_info block there is no account to report, so userInfo and credentials
        // stay null.
        if (info == null) return "0";
        userInfo = new UserInfo(
                info.optString("username"),
                info.optString("password"),
                info.optString("message"),
                info.optString("status"),
                info.optString("exp_date"),
                info.optString("is_trial"),
                info.optString("active_cons"),
                info.optString("max_connections"),
                info.optString("created_at"));
        // The username and password sent with the login take precedence. The panel's echoed copies
        // are used only when no params were given.
        String user = params == null ? info.optString("username") : params.get("username");
        String pass = params == null ? info.optString("password") : params.get("password");
        // No given name here: a re-check of the account keeps the name the user gave the login.
        credentials = new Credentials(base, user, pass, null);
        message = info.optString("message");
        // Only an auth of 1 counts as accepted; a missing auth falls back to 0.
        return info.optInt("auth", 0) == 1 ? "1" : "0";
    }

    /**
     * "1" when the portal answered; success and message hold the last entry's values, account the
     * account of an entry that names one (user_name, user_password, dns_base).
     */
    String trial() throws Exception {
        String response = RandomHolder.postRequest(url, params);
        // A reply that is not JSON, or that lacks the array, throws here, and the task reports
        // "0".
        JSONArray array = new JSONObject(response).getJSONArray("LANTEVIK_APP");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Each entry overwrites success and message only with the keys it actually has. An
            // entry with only MSG therefore keeps the success value of an earlier entry.
            success = obj.optString("success", success);
            message = obj.optString("MSG", message);
            // An entry with user_name replaces any account taken from an earlier entry. A missing
            // type, password or address becomes an empty string.
            if (obj.has("user_name")) account = new Account(obj.optString("user_type"), obj.getString("user_name"),
                    obj.optString("user_password"), obj.optString("dns_base"));
        }
        // This status only says the portal answered; whether the trial was granted is carried in
        // success.
        return "1";
    }

    /** "1" when the series was found: its info, season numbers and episodes are filled in. */
    String seriesInfo() throws Exception {
        String response = RandomHolder.postRequest(url, params);
        if (response.isEmpty()) return "0";
        JSONObject json = new JSONObject(response);
        // A missing info block leaves seriesInfo null, and episodes alone can still make the call
        // succeed.
        JSONObject info = json.optJSONObject("info");
        if (info != null) {
            seriesInfo = new SeriesInfo(
                    info.optString("name"),
                    info.optString("cover"),
                    info.optString("plot"),
                    info.optString("cast"),
                    info.optString("director"),
                    info.optString("genre"),
                    info.optString("releaseDate", info.optString("release_date")),
                    info.optString("rating"));
            seriesInfo.youtubeTrailer = info.optString("youtube_trailer");
        }
        Object eps = json.opt("episodes");
        // In the object form, each key is a season name mapping to that season's episode array.
        if (eps instanceof JSONObject) {
            JSONObject bySeason = (JSONObject) eps;
            ArrayList<String> keys = new ArrayList<>();
            for (Iterator<String> it = bySeason.keys(); it.hasNext(); ) keys.add(it.next());
            // JSON keys come in no defined order. Sorting them numerically gives 1, 2, 10 rather
            // than 1, 10, 2.
            keys.sort((a, b) -> compareNumbers(a, b));
            for (String season : keys) {
                addEpisodes(season, bySeason.optJSONArray(season));
            }
        } else if (eps instanceof JSONArray) {
            // Some panels send the seasons as an array of episode arrays.
            JSONArray arr = (JSONArray) eps;
            for (int i = 0; i < arr.length(); i++) {
                JSONArray list = arr.optJSONArray(i);
                if (list != null && list.length() > 0) {
                    // The season comes from the first episode's season field, or else from the
                    // 1-based array position, so index 0 gives "1". Empty lists are skipped.
                    addEpisodes(list.getJSONObject(0).optString("season", String.valueOf(i + 1)), list);
                }
            }
        }
        // Success needs either series info or at least one episode.
        return seriesInfo != null || !episodes.isEmpty() ? "1" : "0";
    }

    /**
     * Records the season once, even if it is seen again, then appends one EpisodeItem per object
     * in the list and skips non-object entries. A missing episode info block gives an empty plot,
     * duration, rating and cover, and a missing container_extension gives "mp4". A null list adds
     * nothing, not even the season.
     */
    void addEpisodes(String season, JSONArray list) {
        if (list == null) return;
        if (!seasons.contains(season)) seasons.add(season);
        for (int i = 0; i < list.length(); i++) {
            JSONObject ep = list.optJSONObject(i);
            if (ep == null) continue;
            JSONObject epInfo = ep.optJSONObject("info");
            String plot = epInfo == null ? "" : epInfo.optString("plot");
            String duration = epInfo == null ? "" : epInfo.optString("duration");
            String rating = epInfo == null ? "" : epInfo.optString("rating");
            String cover = epInfo == null ? "" : epInfo.optString("movie_image");
            episodes.add(new EpisodeItem(ep.optString("id"), ep.optString("title"),
                    ep.optString("container_extension", "mp4"), season, plot, duration, rating, cover));
        }
    }

    /**
     * Uses numeric order when both strings parse as ints, e.g. "2" before "10". Otherwise it falls
     * back to plain string order, e.g. "S1" before "S2".
     */
    static int compareNumbers(String a, String b) {
        try {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** "1" when the playlist had entries: they replace the cached channel and movie lists. */
    String playlist() throws Exception {
        // A file chosen on the device (content: or file: address) is read through the content resolver.
        boolean local = url.startsWith("content:") || url.startsWith("file:");
        // Remote playlists get 15 s to connect and 60 s between reads.
        HttpURLConnection conn = local ? null : (HttpURLConnection) new URL(url).openConnection();
        if (conn != null) {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
        }
        // A local address needs the context passed to the mode 3 constructor.
        InputStream in = local ? context.getContentResolver().openInputStream(Uri.parse(url)) : conn.getInputStream();
        JSONArray live = new JSONArray();
        JSONArray movies = new JSONArray();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            String name = null;
            String logo = "";
            String group = "";
            String tvgId = "";
            // Records whether the #EXTM3U marker was seen; it is only used to decide the
            // invalid-playlist message.
            boolean header = false;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Surrounding spaces and blank lines are dropped.
                if (line.isEmpty()) continue;
                if (line.startsWith("#EXTM3U")) {
                    header = true;
                } else if (line.startsWith("#EXTINF")) {
                    // The title follows the first comma outside the quoted attributes, and may hold commas itself.
                    int comma = -1;
                    boolean quoted = false;
                    // Trace: in #EXTINF:-1 tvg-name="A, B" group-title="News",A, B HD the comma
                    // inside the quotes is skipped. The split falls after "News", so the title is
                    // "A, B HD".
                    for (int k = 0; k < line.length() && comma < 0; k++) {
                        if (line.charAt(k) == '"') quoted = !quoted;
                        else if (line.charAt(k) == ',' && !quoted) comma = k;
                    }
                    // With no comma outside the quotes the title is empty, and tvg-name may then
                    // fill it.
                    name = comma >= 0 ? line.substring(comma + 1).trim() : "";
                    // Attributes are reset for each entry, so one entry's logo or group cannot
                    // carry over to the next.
                    logo = "";
                    group = "";
                    tvgId = "";
                    // Only the text before the title comma is scanned, so quoted text inside the
                    // title is never read as an attribute.
                    Matcher m = ATTRIBUTE.matcher(comma >= 0 ? line.substring(0, comma) : line);
                    while (m.find()) {
                        switch (m.group(1)) {
                            case "tvg-logo": logo = m.group(2); break;
                            case "group-title": group = m.group(2); break;
                            case "tvg-id": tvgId = m.group(2); break;
                            case "tvg-name":
                                // tvg-name is only a fallback for an empty title.
                                if (name.isEmpty()) name = m.group(2);
                                break;
                        }
                    }
                } else if (!line.startsWith("#") && name != null) {
                    // A non-comment line after an #EXTINF is that entry's stream URL. A URL with
                    // no preceding #EXTINF (name is null) is skipped, and so is any other # line.
                    JSONObject item = new JSONObject();
                    item.put("name", name);
                    // The keys mirror a panel stream entry, and the URL also serves as stream_id.
                    item.put("stream_id", line);
                    item.put("stream_icon", logo);
                    item.put("category_id", group);
                    item.put("category_name", group);
                    item.put("epg_channel_id", tvgId);
                    item.put("url", line);
                    if (isMovie(line)) movies.put(item); else live.put(item);
                    // Clearing name means each #EXTINF yields at most one entry.
                    name = null;
                }
            }
            // No entries and no header is reported as an invalid playlist. With a header but no
            // entries the status below is still "0", but the message stays empty.
            if (!header && live.length() == 0 && movies.length() == 0) {
                message = "invalid playlist";
                return "0";
            }
        } finally {
            // This runs on every exit from the try, including the early return and read errors.
            if (conn != null) conn.disconnect();
        }
        if (live.length() == 0 && movies.length() == 0) return "0";
        // Both cached lists are overwritten together, so a playlist holding only movies leaves the
        // live list empty.
        LogoutTask store = new LogoutTask(context, 0);
        store.putString("json_live", live.toString());
        store.putInt("live_size_all", live.length());
        store.putString("json_movie", movies.toString());
        store.putInt("movie_size_all", movies.length());
        return "1";
    }

    static boolean isMovie(String streamUrl) {
        String path = streamUrl.toLowerCase(Locale.ROOT);
        // The query is cut off first, so a URL ending "/12.ts?x=.mp4" stays live. "/movie/"
        // anywhere in the path, or an ending such as ".MKV" after lowercasing, makes the entry a
        // movie.
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        if (path.contains("/movie/")) return true;
        for (String ext : MOVIE_EXTENSIONS) {
            if (path.endsWith(ext)) return true;
        }
        return false;
    }
}
