/*
 * Keeps a cache of panel lists as raw JSON strings in one private preferences file, and turns them
 * into category, channel, movie and series items on every call, with nothing held in memory
 * between calls. All reads go through readArray, which gives an empty array for a missing, empty
 * or malformed value, so each list method returns an empty list instead of failing. Per-category,
 * catch-up and search results re-parse the whole stored array and then filter it, so each call
 * costs a full parse. Writes go through the one editor made in the constructor and are applied
 * after each change.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import model.CategoryItem;
import model.MovieItem;
import model.SeriesItem;
import model.StreamItem;

/**
 * The cache of the panel's lists, in the preferences file "APPLICATION_ID_js_streambox5": the raw
 * JSON of get_live_streams, get_vod_streams and get_series (json_live, json_movie, json_series),
 * of their categories (json_live_cat, json_movie_cat, json_series_cat), their sizes
 * (live_size_all, movie_size_all, series_size_all), the order settings (live_order, movie_order,
 * series_order, is_categories_order) and the time of the last download (update_date).
 * <p>
 * An M3U playlist is kept in the same keys: its channels in json_live and its movies in
 * json_movie, each entry's category_id holding its group title.
 * <p>
 * execute() empties the cache, as a logout does.
 */
public class LogoutTask {

    /**
     * Every instance opens this same file, so a write through one instance is seen by all the
     * others.
     */
    public static final String PREFS_NAME = "APPLICATION_ID_js_streambox5";

    public final SharedPreferences sharedPreferences;
    /**
     * One editor lasts for the object's life: each put or remove stages a change on it and apply
     * commits whatever is staged, so execute's removals land in a single apply.
     */
    public final SharedPreferences.Editor editor;

    public LogoutTask(Context context, int kind) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /** Empties the cache: the lists, their categories, sizes and the download time. */
    public void execute() {
        // The order settings live_order, movie_order, series_order and is_categories_order are not
        // in this list, so they outlast a logout.
        for (String key : new String[]{"json_live", "json_movie", "json_series", "json_live_cat",
                "json_movie_cat", "json_series_cat", "live_size_all", "movie_size_all",
                "series_size_all", "update_date"}) {
            editor.remove(key);
        }
        // apply updates the in-memory values at once and writes the file in the background, so
        // reads right after execute already see the keys gone.
        editor.apply();
    }

    // ---- Plain values ----

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * An order setting: live_order, movie_order and series_order (true, the panel's order, unless
     * set otherwise) or is_categories_order (false unless set).
     */
    public Boolean getBoolean(String key) {
        // The default depends on the key: an unset live_order, movie_order or series_order (or any
        // other key) reads true, while an unset is_categories_order reads false.
        return sharedPreferences.getBoolean(key, !"is_categories_order".equals(key));
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean isCategoryOrderReversed() {
        return getBoolean("is_categories_order");
    }

    public boolean isCategoryReverse() {
        return isCategoryOrderReversed();
    }

    /**
     * isCategoryReverse and isOrderReversed also read is_categories_order, so none of these three
     * reads live_order, movie_order or series_order.
     */
    public boolean isOrderReversed() {
        return isCategoryOrderReversed();
    }

    public int getLiveCount() {
        // 0 when no size is stored, as after execute.
        return sharedPreferences.getInt("live_size_all", 0);
    }

    public int getMovieCount() {
        return sharedPreferences.getInt("movie_size_all", 0);
    }

    public int getSeriesCount() {
        return sharedPreferences.getInt("series_size_all", 0);
    }

    /**
     * The first, second and third counts are series, movies and live, in that order.
     */
    public int getFirstCount() {
        return getSeriesCount();
    }

    public int getSecondCount() {
        return getMovieCount();
    }

    public int getThirdCount() {
        return getLiveCount();
    }

    // ---- Categories ----

    /** The categories stored under key, in their stored order. */
    public ArrayList<CategoryItem> getCategories(String key) {
        // The cast picks the List overload, since a bare null would match both the List and the
        // String versions.
        return getCategories(key, (List<String>) null);
    }

    /** The categories stored under key, leaving out the ids in hidden (the user's filter). */
    public ArrayList<CategoryItem> getCategories(String key, List<String> hidden) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        JSONArray array = readArray(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (obj == null) continue;
            String id = obj.optString("category_id");
            // Ids are matched as whole strings, so with hidden "1, 2" the second id is " 2" and
            // hides nothing.
            if (hidden != null && hidden.contains(id)) continue;
            list.add(new CategoryItem(id, obj.optString("category_name")));
        }
        return list;
    }

    /** The categories stored under key, leaving out the comma-separated ids in hidden. */
    public ArrayList<CategoryItem> getCategories(String key, String hidden) {
        // hidden must not be null. An empty string means no filter, and "3,7" becomes the list [3,
        // 7], which leaves out categories 3 and 7. The empty check matters because splitting ""
        // yields one empty id, which would hide categories whose id is missing.
        return getCategories(key, hidden.isEmpty() ? null : Arrays.asList(hidden.split(",")));
    }

    /** The live categories holding at least one channel the panel can replay (tv_archive 1). */
    public ArrayList<CategoryItem> getCatchUpCategories() {
        // Archivable category ids are gathered first, so each category is kept or dropped with one
        // set lookup while json_live_cat's order is kept.
        Set<String> withArchive = new HashSet<>();
        for (StreamItem item : getAllStreams()) {
            if (item.tvArchive == 1) withArchive.add(item.categoryId);
        }
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (CategoryItem category : getCategories("json_live_cat")) {
            if (withArchive.contains(category.id)) list.add(category);
        }
        return list;
    }

    /** The channels of a category that the panel can replay (tv_archive 1). */
    public ArrayList<StreamItem> getCatchUpLive(String categoryId) {
        ArrayList<StreamItem> list = new ArrayList<>();
        for (StreamItem item : getStreamsByCategory(categoryId)) {
            if (item.tvArchive == 1) list.add(item);
        }
        return list;
    }

    /**
     * The groups of a playlist's entries, one item per entry (type 4: channels, 5: movies); the
     * caller drops repeated names.
     */
    public ArrayList<CategoryItem> getCategoriesByType(int type) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Any type other than 5 reads the channels.
        JSONArray array = readArray(type == 5 ? "json_movie" : "json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            String group = obj.optString("category_id");
            // An entry without category_name takes its group as its name, so the item's id and
            // name both hold the group title, and the same group repeats once per entry.
            list.add(new CategoryItem(group, obj.optString("category_name", group)));
        }
        return list;
    }

    // ---- Live channels ----

    public ArrayList<StreamItem> getAllStreams() {
        ArrayList<StreamItem> list = new ArrayList<>();
        JSONArray array = readArray("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) list.add(toStream(obj));
        }
        return list;
    }

    public ArrayList<StreamItem> getStreamsByCategory(String categoryId) {
        ArrayList<StreamItem> list = new ArrayList<>();
        for (StreamItem item : getAllStreams()) {
            // Each call parses all channels and keeps those whose category matches exactly, case
            // included.
            if (item.categoryId.equals(categoryId)) list.add(item);
        }
        return list;
    }

    /** All channels; the caller sorts them by the time they were added and keeps the newest. */
    public ArrayList<StreamItem> getLatestStreams() {
        return getAllStreams();
    }

    // ---- Movies ----

    public ArrayList<MovieItem> getMovies() {
        ArrayList<MovieItem> list = new ArrayList<>();
        JSONArray array = readArray("json_movie");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) list.add(toMovie(obj));
        }
        return list;
    }

    public ArrayList<MovieItem> getMoviesByCategory(String categoryId) {
        ArrayList<MovieItem> list = new ArrayList<>();
        for (MovieItem item : getMovies()) {
            if (item.categoryId.equals(categoryId)) list.add(item);
        }
        return list;
    }

    /** All movies, for the movie home's slider and category rows. */
    public ArrayList<MovieItem> getMovieCategories() {
        return getMovies();
    }

    /** All movies; the caller sorts them by the time they were added and keeps the newest. */
    public ArrayList<MovieItem> getLatestMovies() {
        return getMovies();
    }

    // ---- Series ----

    public ArrayList<SeriesItem> getAllSeries() {
        ArrayList<SeriesItem> list = new ArrayList<>();
        JSONArray array = readArray("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) list.add(toSeries(obj));
        }
        return list;
    }

    /** All series, for the series home's slider and category rows. */
    public ArrayList<SeriesItem> getSeriesCategories() {
        return getAllSeries();
    }

    public ArrayList<SeriesItem> getSeries(String categoryId) {
        ArrayList<SeriesItem> list = new ArrayList<>();
        for (SeriesItem item : getAllSeries()) {
            if (item.categoryId.equals(categoryId)) list.add(item);
        }
        return list;
    }

    /** The series whose name contains query, ignoring case. */
    public ArrayList<SeriesItem> searchSeries(String query) {
        // A null query becomes empty, and an empty query is contained in every name, so a null or
        // blank query returns all series. For example, " Dark " becomes "dark" and matches "The
        // Darkness". Locale.ROOT keeps lowercasing the same whatever the device language.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        ArrayList<SeriesItem> list = new ArrayList<>();
        for (SeriesItem item : getAllSeries()) {
            if (item.name.toLowerCase(Locale.ROOT).contains(q)) list.add(item);
        }
        return list;
    }

    // ---- Parsing ----

    private JSONArray readArray(String key) {
        String json = sharedPreferences.getString(key, "");
        // A missing key reads as empty, and both that and unparsable JSON give an empty array, so
        // no caller sees a JSONException.
        if (json.isEmpty()) return new JSONArray();
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static StreamItem toStream(JSONObject obj) {
        // Missing fields become empty strings, tv_archive defaults to 0 (not replayable) and
        // stream_type defaults to "live".
        return new StreamItem(obj.optString("stream_id"), obj.optString("name"), obj.optString("stream_icon"),
                obj.optString("category_id"), obj.optString("epg_channel_id"), obj.optInt("tv_archive", 0),
                obj.optString("added"), obj.optString("stream_type", "live"));
    }

    private static MovieItem toMovie(JSONObject obj) {
        // Movies share the stream_id field with channels, but the constructor takes name first;
        // added is kept for the caller's newest-first sort.
        return new MovieItem(obj.optString("name"), obj.optString("stream_id"), obj.optString("stream_icon"),
                obj.optString("rating"), obj.optString("category_id"), obj.optString("added"));
    }

    private static SeriesItem toSeries(JSONObject obj) {
        // Series are keyed by series_id and take their picture from cover instead of stream_icon.
        return new SeriesItem(obj.optString("name"), obj.optString("series_id"), obj.optString("cover"),
                obj.optString("rating"), obj.optString("category_id"));
    }
}
