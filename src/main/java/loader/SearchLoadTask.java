/*
 * Runs the search off the main thread. onPreExecute tells the callback a search started,
 * doInBackground fills results from the cache, and onPostExecute hands over the result code and
 * the list. The private constructor sets all state; playlist is stored with the rest.
 */
package loader;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

import app.ui.handlers.SearchResultCallback;
import data.LogoutTask;
import lantevik.streambox.activity.SearchActivity;
import model.MovieItem;
import model.StreamItem;
import tasks.AsyncTaskBase;

/**
 * Searches the cached channel list (or, with the byte-marked constructor, the cached movie list)
 * for names holding every word of the query, ignoring case and accents. The callback hears "1"
 * with up to {@value #LIMIT} matches, or "0" when nothing matched. The Boolean marks an M3U
 * playlist account, whose lists live in the same cache.
 */
public final class SearchLoadTask extends AsyncTaskBase {

    static final int LIMIT = 100;

    public final LogoutTask store;
    public final Boolean playlist;
    public final String query;
    public final SearchResultCallback callback;
    public final boolean movies;
    /**
     * Written only in doInBackground and read in onPostExecute, which runs after it.
     */
    public final ArrayList results = new ArrayList<>();

    public SearchLoadTask(SearchActivity activity, Boolean playlist, String query, SearchResultCallback callback) {
        this(activity, playlist, query, callback, false);
    }

    /**
     * The byte's value is ignored; its type only selects this movie-search form.
     */
    public SearchLoadTask(SearchActivity activity, Boolean playlist, String query, SearchResultCallback callback, byte movies) {
        this(activity, playlist, query, callback, true);
    }

    private SearchLoadTask(SearchActivity activity, Boolean playlist, String query, SearchResultCallback callback, boolean movies) {
        this.store = new LogoutTask(activity, 0);
        this.playlist = playlist;
        // A null query becomes "", which returns "0" without touching the cache.
        this.query = query == null ? "" : query;
        this.callback = callback;
        this.movies = movies;
    }

    static String normalize(String s) {
        if (s == null) return "";
        // NFD splits an accented letter into its base letter plus a mark, and the marks are then
        // removed: "Café" becomes "cafe".
        String n = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.ROOT).trim();
    }

    static boolean matches(String name, String[] words) {
        String n = normalize(name);
        for (String w : words) {
            // Every word must appear, in any order: the words ["wars","star"] match "Star Wars",
            // but "star trek" does not.
            if (!n.contains(w)) return false;
        }
        return true;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground(Object param) {
        String q = normalize(query);
        if (q.isEmpty()) return "0";
        // The text is already trimmed, so there is no empty first word: "  star   wars " gives
        // ["star","wars"].
        String[] words = q.split("\\s+");
        try {
            if (movies) {
                for (MovieItem item : store.getMovies()) {
                    if (matches(item.name, words)) results.add(item);
                    // Checked after the add, so the list stops at exactly 100.
                    if (results.size() >= LIMIT) break;
                }
            } else {
                for (StreamItem item : store.getAllStreams()) {
                    if (matches(item.name, words)) results.add(item);
                    if (results.size() >= LIMIT) break;
                }
            }
        } catch (Exception e) {
            // A failing cache read reports "0" even if some matches were already collected; those
            // still reach the callback.
            return "0";
        }
        return results.isEmpty() ? "0" : "1";
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onEnd(result == null ? "0" : (String) result, results);
    }
}
