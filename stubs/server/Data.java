// Replacement server for the tests and the start: the data files it serves from, and what requests change.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data files under stubs/server/data (accounts, categories, live, movies, series, backend,
 * tmdb) and the state that requests add: trial accounts, reports and recent stream use.
 */
public final class Data {
    public final Map<String, Object> accounts;
    public final Map<String, Object> categories;
    public final List<Object> channels;
    public final List<Object> movies;
    public final List<Object> series;
    public final Map<String, Object> backend;
    public final Map<String, Object> tmdb;

    /** Accounts made by add_trial, added to the panel's accounts. */
    public final List<Map<String, Object>> trialAccounts = new CopyOnWriteArrayList<>();
    /** Reports received by post_report, each the form it came with. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** user name -> (stream key -> last request time, ms). */
    private final Map<String, Map<String, Long>> streamUse = new ConcurrentHashMap<>();

    public Data(Path dir) throws IOException {
        accounts = read(dir, "accounts.json");
        categories = read(dir, "categories.json");
        channels = Json.list(read(dir, "live.json").get("channels"));
        movies = Json.list(read(dir, "movies.json").get("movies"));
        series = Json.list(read(dir, "series.json").get("series"));
        backend = read(dir, "backend.json");
        tmdb = read(dir, "tmdb.json");
    }

    private static Map<String, Object> read(Path dir, String name) throws IOException {
        return Json.obj(Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8)));
    }

    /** Every panel account: the file's and the trial ones. */
    public List<Map<String, Object>> allAccounts() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object o : Json.list(accounts.get("accounts"))) all.add(Json.obj(o));
        all.addAll(trialAccounts);
        return all;
    }

    public Map<String, Object> account(String user) {
        for (Map<String, Object> a : allAccounts()) {
            if (Json.str(a, "username").equals(user)) return a;
        }
        return null;
    }

    /** The account whose user name and password both match, or null. */
    public Map<String, Object> login(String user, String pass) {
        Map<String, Object> a = account(user);
        return a != null && Json.str(a, "password").equals(pass) && !user.isEmpty() ? a : null;
    }

    public static Map<String, Object> byId(List<Object> list, String key, String id) {
        for (Object o : list) {
            Map<String, Object> m = Json.obj(o);
            if (Json.str(m, key).equals(id)) return m;
        }
        return null;
    }

    /** The episode with the given id, with its series and season number, or null. */
    public Map<String, Object> episode(String id) {
        for (Object s : series) {
            for (Object season : Json.list(Json.obj(s).get("seasons"))) {
                for (Object e : Json.list(Json.obj(season).get("episodes"))) {
                    if (Json.str(Json.obj(e), "id").equals(id)) {
                        Map<String, Object> r = new LinkedHashMap<>(Json.obj(e));
                        r.put("_series", s);
                        r.put("_season", Json.obj(season).get("season_number"));
                        return r;
                    }
                }
            }
        }
        return null;
    }

    public void noteStream(String user, String key) {
        streamUse.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(key, System.currentTimeMillis());
    }

    /** Streams the user asked for in the last minute. */
    public int activeConnections(String user) {
        Map<String, Long> m = streamUse.get(user);
        if (m == null) return 0;
        long since = System.currentTimeMillis() - 60_000;
        m.values().removeIf(t -> t < since);
        return m.size();
    }
}
