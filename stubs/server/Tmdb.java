// Replacement server for the tests and the start: TMDB (api.themoviedb.org credits and images, image.tmdb.org files).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import server.ReplacementServer.Req;
import server.ReplacementServer.Resp;

/**
 * TMDB from tmdb.json. /3/movie/{id}/credits, /3/movie/{id}/images and /3/movie/{id} need a known
 * key (api_key parameter or "Authorization: Bearer KEY"); a wrong key gets TMDB's 401 status 7, an
 * unknown movie its 404 status 34. image.tmdb.org/t/p/{size}{file} serves the files that the data
 * names, at the size asked.
 */
public final class Tmdb {
    private static final Pattern MOVIE = Pattern.compile("^/3/movie/(\\d+)(/credits|/images)?/?$");
    private static final Pattern IMAGE = Pattern.compile("^/t/p/([a-z0-9_]+)(/.+)$");
    private static final Pattern SIZE = Pattern.compile("(?:w(\\d+))?(?:_and_)?(?:h(\\d+))?.*");
    private final Data data;

    public Tmdb(Data data) {
        this.data = data;
    }

    public Resp handle(Req r) {
        if (r.hostName().equals("image.tmdb.org")) return image(r.path);
        Matcher m = MOVIE.matcher(r.path);
        if (!m.matches()) return error(404, 34, "The resource you requested could not be found.");
        String key = r.param("api_key");
        String auth = r.header("Authorization");
        if (key.isEmpty() && auth.startsWith("Bearer ")) key = auth.substring(7).trim();
        if (!Json.list(data.tmdb.get("api_keys")).contains(key)) {
            return error(401, 7, "Invalid API key: You must be granted a valid key.");
        }
        String id = m.group(1);
        Map<String, Object> movie = Json.obj(data.tmdb.get("movies")).containsKey(id)
                ? Json.obj(Json.obj(data.tmdb.get("movies")).get(id)) : null;
        if (movie == null) return error(404, 34, "The resource you requested could not be found.");
        long numericId = Long.parseLong(id);
        String part = m.group(2) == null ? "" : m.group(2);
        switch (part) {
            case "/credits": {
                List<Object> cast = new ArrayList<>();
                int order = 0;
                for (Object o : Json.list(movie.get("cast"))) {
                    Map<String, Object> c = new LinkedHashMap<>(Json.obj(o));
                    // Every cast entry is marked as known for Acting and gets cast_id, credit_id
                    // and order from its position and ids, whereas TMDB reports each person's own
                    // department and issues its own credit ids.
                    c.put("known_for_department", "Acting");
                    c.put("cast_id", order + 1);
                    c.put("credit_id", id + "-" + Json.str(c, "id"));
                    c.put("order", order++);
                    cast.add(c);
                }
                return Resp.json(Json.map("id", numericId, "cast", cast, "crew", Json.list(movie.get("crew"))));
            }
            case "/images": {
                String lang = r.param("language");
                return Resp.json(Json.map("id", numericId,
                        "backdrops", images(movie.get("backdrops"), lang),
                        "logos", List.of(),
                        "posters", images(movie.get("posters"), lang)));
            }
            default: {
                List<Object> posters = Json.list(movie.get("posters"));
                List<Object> backdrops = Json.list(movie.get("backdrops"));
                // The details answer carries only id, title and the first poster and backdrop
                // paths, far fewer fields than TMDB returns for a movie.
                return Resp.json(Json.map("id", numericId, "title", Json.str(movie, "title"),
                        "poster_path", posters.isEmpty() ? null : Json.str(Json.obj(posters.get(0)), "file_path"),
                        "backdrop_path", backdrops.isEmpty() ? null : Json.str(Json.obj(backdrops.get(0)), "file_path")));
            }
        }
    }

    private static List<Object> images(Object list, String lang) {
        List<Object> out = new ArrayList<>();
        for (Object o : Json.list(list)) {
            Map<String, Object> m = new LinkedHashMap<>(Json.obj(o));
            long w = Json.num(m, "width", 1);
            long h = Json.num(m, "height", 1);
            m.put("aspect_ratio", Math.round(1000.0 * w / Math.max(1, h)) / 1000.0);
            // Every image takes the requested language's first subtag and a fixed vote of 5.0 from
            // one voter, and logos stay empty, whereas TMDB reports each image's own language and
            // votes and lists a movie's logos.
            m.put("iso_639_1", lang.isEmpty() ? null : lang.split("-")[0]);
            m.put("vote_average", 5.0);
            m.put("vote_count", 1);
            out.add(m);
        }
        return out;
    }

    private static Resp error(int http, int code, String msg) {
        return Resp.json(http, Json.map("status_code", code, "status_message", msg, "success", false));
    }

    /** The size a file is known at: from the TMDB data, else a poster or backdrop by its name. */
    private int[] knownSize(String file) {
        for (Object mo : Json.obj(data.tmdb.get("movies")).values()) {
            Map<String, Object> movie = Json.obj(mo);
            for (String kind : new String[]{"backdrops", "posters"}) {
                for (Object o : Json.list(movie.get(kind))) {
                    Map<String, Object> m = Json.obj(o);
                    if (Json.str(m, "file_path").equals(file)) {
                        return new int[]{(int) Json.num(m, "width", 500), (int) Json.num(m, "height", 750)};
                    }
                }
            }
            for (Object o : Json.list(movie.get("cast"))) {
                if (file.equals(Json.str(Json.obj(o), "profile_path"))) return new int[]{300, 450};
            }
        }
        List<String> named = new ArrayList<>();
        for (Object o : Json.list(data.tmdb.get("extra_images"))) named.add(String.valueOf(o));
        for (Object o : data.movies) {
            named.add(Json.str(Json.obj(o), "cover"));
            named.add(Json.str(Json.obj(o), "backdrop"));
        }
        for (Object o : data.series) {
            named.add(Json.str(Json.obj(o), "cover"));
            named.add(Json.str(Json.obj(o), "backdrop"));
        }
        if (!named.contains(file)) return null;
        return file.contains("_bg") ? new int[]{1280, 720} : new int[]{500, 750};
    }

    private Resp image(String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) return Resp.text(404, "Not Found");
        int[] size = knownSize(m.group(2));
        if (size == null) return Resp.text(404, "Not Found");
        String s = m.group(1);
        int w = size[0];
        int h = size[1];
        Matcher sm = SIZE.matcher(s);
        if (!s.equals("original") && sm.matches()) {
            if (sm.group(1) != null && sm.group(2) != null) {
                w = Integer.parseInt(sm.group(1));
                h = Integer.parseInt(sm.group(2));
            } else if (sm.group(1) != null) {
                int nw = Integer.parseInt(sm.group(1));
                h = h * nw / Math.max(1, w);
                w = nw;
            } else if (sm.group(2) != null) {
                int nh = Integer.parseInt(sm.group(2));
                w = w * nh / Math.max(1, h);
                h = nh;
            }
        }
        return Resp.file(Media.type("jpg"), Media.image(m.group(2), w, h));
    }
}
