// Replacement server for the tests and the start: the IPTV panel (player_api.php, stream paths, timeshift, M3U, XMLTV).
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import server.ReplacementServer.Req;
import server.ReplacementServer.Resp;

/**
 * The panel, computed from the data files for each request. player_api.php checks the user name
 * and password (a wrong pair gets {"user_info":{"auth":0}}, as a panel answers), gives account and
 * server info without an action, and answers the actions by category_id, stream_id, series_id or
 * vod_id. Stream paths check the account and the id and answer with a short media file.
 */
public final class Panel {
    private static final long DAY = 86_400L;
    private final Data data;

    public Panel(Data data) {
        this.data = data;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String date(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSeconds * 1000L));
    }

    private static long today() {
        return now() / DAY * DAY;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public Resp handle(Req r) {
        String p = r.path;
        if (p.equals("/player_api.php")) return api(r);
        if (p.equals("/get.php")) return playlist(r);
        if (p.equals("/xmltv.php")) return xmltv(r);
        if (p.equals("/streaming/timeshift.php")) {
            return timeshift(r.param("username"), r.param("password"), r.param("stream"), r.param("start"), r.param("duration"), "ts");
        }
        if (p.startsWith("/images/")) return logo(p.substring(8));
        String[] s = p.substring(1).split("/");
        if (s.length == 6 && s[0].equals("timeshift")) {
            String[] idExt = splitExt(s[5]);
            return timeshift(s[1], s[2], idExt[0], s[4], s[3], idExt[1]);
        }
        if (s.length == 5 && s[0].equals("hls")) return segment(s[1], s[2], s[3]);
        if (s.length == 4 && (s[0].equals("live") || s[0].equals("movie") || s[0].equals("series"))) {
            return stream(s[0], s[1], s[2], s[3], r);
        }
        if (s.length == 3) return stream("live", s[0], s[1], s[2], r);
        if (p.equals("/")) return Resp.text(200, "panel");
        return Resp.text(404, "Not Found");
    }

    // ---- player_api.php -------------------------------------------------------------------

    private Resp api(Req r) {
        Map<String, Object> acc = data.login(r.param("username"), r.param("password"));
        if (acc == null) return Resp.json(Json.map("user_info", Json.map("auth", 0)));
        String action = r.param("action");
        if (action.isEmpty()) return Resp.json(Json.map("user_info", userInfo(acc), "server_info", serverInfo(r)));
        boolean active = status(acc).equals("Active");
        String base = r.base();
        switch (action) {
            case "get_live_categories": return Resp.json(active ? categories("live") : List.of());
            case "get_vod_categories": return Resp.json(active ? categories("vod") : List.of());
            case "get_series_categories": return Resp.json(active ? categories("series") : List.of());
            case "get_live_streams": return Resp.json(active ? liveStreams(r.param("category_id"), base) : List.of());
            case "get_vod_streams": return Resp.json(active ? vodStreams(r.param("category_id")) : List.of());
            case "get_series": return Resp.json(active ? seriesList(r.param("category_id")) : List.of());
            case "get_series_info": return Resp.json(active ? seriesInfo(r.param("series_id")) : emptySeriesInfo());
            case "get_vod_info": return Resp.json(active ? vodInfo(r.param("vod_id")) : Json.map("info", List.of(), "movie_data", List.of()));
            case "get_short_epg": {
                String limit = r.param("limit");
                int n = limit.matches("\\d+") ? Integer.parseInt(limit) : 4;
                return Resp.json(Json.map("epg_listings", active ? shortEpg(r.param("stream_id"), n) : List.of()));
            }
            case "get_simple_data_table":
                return Resp.json(Json.map("epg_listings", active ? dataTable(r.param("stream_id")) : List.of()));
            default:
                return Resp.json(List.of());
        }
    }

    /** The account's status: Expired once exp_date has passed, else the file's status. */
    private static String status(Map<String, Object> acc) {
        String s = Json.str(acc, "status");
        if (s.equals("Active") && expDate(acc) < now()) return "Expired";
        return s;
    }

    private static long expDate(Map<String, Object> acc) {
        if (acc.containsKey("exp_date")) return Json.num(acc, "exp_date", Long.MAX_VALUE);
        return today() + Json.num(acc, "exp_days", 365) * DAY;
    }

    private Map<String, Object> userInfo(Map<String, Object> acc) {
        long created = acc.containsKey("created_at") ? Json.num(acc, "created_at", 0)
                : today() + Json.num(acc, "created_days", 0) * DAY;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("username", Json.str(acc, "username"));
        u.put("password", Json.str(acc, "password"));
        u.put("message", Json.str(acc, "message"));
        u.put("auth", 1);
        u.put("status", status(acc));
        u.put("exp_date", String.valueOf(expDate(acc)));
        u.put("is_trial", Json.str(acc, "is_trial").isEmpty() ? "0" : Json.str(acc, "is_trial"));
        u.put("active_cons", String.valueOf(data.activeConnections(Json.str(acc, "username"))));
        u.put("created_at", String.valueOf(created));
        u.put("max_connections", Json.str(acc, "max_connections"));
        u.put("allowed_output_formats", acc.getOrDefault("allowed_output_formats", List.of("m3u8", "ts")));
        return u;
    }

    private Map<String, Object> serverInfo(Req r) {
        Map<String, Object> cfg = Json.obj(data.accounts.get("server"));
        String host = r.hostName();
        boolean https = r.base().startsWith("https:");
        String port = r.host.contains(":") && !r.host.startsWith("[") ? r.host.substring(r.host.lastIndexOf(':') + 1) : https ? "443" : "80";
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("xui", true);
        s.put("version", "1.0.0");
        s.put("url", host);
        s.put("port", port);
        s.put("https_port", Json.str(cfg, "https_port"));
        s.put("server_protocol", https ? "https" : "http");
        s.put("rtmp_port", Json.str(cfg, "rtmp_port"));
        s.put("timezone", Json.str(cfg, "timezone"));
        s.put("timestamp_now", now());
        s.put("time_now", date(now()));
        s.put("process", true);
        return s;
    }

    private List<Object> categories(String kind) {
        return new ArrayList<>(Json.list(data.categories.get(kind)));
    }

    private static boolean inCategory(Map<String, Object> m, String categoryId) {
        return categoryId.isEmpty() || Json.str(m, "category_id").equals(categoryId);
    }

    private List<Object> liveStreams(String categoryId, String base) {
        List<Object> out = new ArrayList<>();
        int num = 0;
        for (Object o : data.channels) {
            Map<String, Object> c = Json.obj(o);
            num++;
            if (!inCategory(c, categoryId)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            m.put("name", Json.str(c, "name"));
            m.put("stream_type", Json.str(c, "stream_type").isEmpty() ? "live" : Json.str(c, "stream_type"));
            m.put("stream_id", c.get("stream_id"));
            m.put("stream_icon", base + "/images/" + Json.str(c, "icon"));
            m.put("epg_channel_id", Json.str(c, "epg_channel_id"));
            m.put("added", String.valueOf(today() - 30 * DAY));
            m.put("is_adult", Json.str(c, "category_id").equals("4") ? "1" : "0");
            m.put("category_id", Json.str(c, "category_id"));
            m.put("category_ids", List.of(Json.num(c, "category_id", 0)));
            m.put("custom_sid", "");
            m.put("tv_archive", Json.num(c, "tv_archive", 0));
            m.put("direct_source", "");
            m.put("tv_archive_duration", Json.num(c, "tv_archive_duration", 0));
            out.add(m);
        }
        return out;
    }

    private static String tmdbImage(String size, String path) {
        return path.isEmpty() ? "" : "https://image.tmdb.org/t/p/" + size + path;
    }

    private List<Object> vodStreams(String categoryId) {
        List<Object> out = new ArrayList<>();
        int num = 0;
        for (Object o : data.movies) {
            Map<String, Object> v = Json.obj(o);
            num++;
            if (!inCategory(v, categoryId)) continue;
            double rating = parseRating(Json.str(v, "rating"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            m.put("name", Json.str(v, "name"));
            m.put("stream_type", "movie");
            m.put("stream_id", v.get("stream_id"));
            m.put("stream_icon", tmdbImage("w600_and_h900_bestv2", Json.str(v, "cover")));
            m.put("rating", Json.str(v, "rating"));
            m.put("rating_5based", Math.round(rating * 5) / 10.0);
            m.put("tmdb", Json.str(v, "tmdb_id"));
            m.put("trailer", Json.str(v, "youtube_trailer"));
            m.put("added", String.valueOf(now() - Json.num(v, "added_days", 0) * DAY));
            m.put("is_adult", 0);
            m.put("category_id", Json.str(v, "category_id"));
            m.put("category_ids", List.of(Json.num(v, "category_id", 0)));
            m.put("container_extension", Json.str(v, "container_extension"));
            m.put("custom_sid", "");
            m.put("direct_source", "");
            out.add(m);
        }
        return out;
    }

    private static double parseRating(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private Map<String, Object> seriesItem(Map<String, Object> s, int num) {
        double rating = parseRating(Json.str(s, "rating"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", num);
        m.put("name", Json.str(s, "name"));
        m.put("series_id", s.get("series_id"));
        m.put("cover", tmdbImage("w600_and_h900_bestv2", Json.str(s, "cover")));
        m.put("plot", Json.str(s, "plot"));
        m.put("cast", Json.str(s, "cast"));
        m.put("director", Json.str(s, "director"));
        m.put("genre", Json.str(s, "genre"));
        m.put("releaseDate", Json.str(s, "releaseDate"));
        m.put("release_date", Json.str(s, "releaseDate"));
        m.put("last_modified", String.valueOf(now() - Json.num(s, "last_modified_days", 0) * DAY));
        m.put("rating", Json.str(s, "rating"));
        m.put("rating_5based", Math.round(rating * 5) / 10.0);
        String bd = Json.str(s, "backdrop");
        m.put("backdrop_path", bd.isEmpty() ? List.of() : List.of(tmdbImage("w1280", bd)));
        m.put("youtube_trailer", Json.str(s, "youtube_trailer"));
        m.put("tmdb", Json.str(s, "tmdb_id"));
        m.put("episode_run_time", Json.str(s, "episode_run_time"));
        m.put("category_id", Json.str(s, "category_id"));
        m.put("category_ids", List.of(Json.num(s, "category_id", 0)));
        return m;
    }

    private List<Object> seriesList(String categoryId) {
        List<Object> out = new ArrayList<>();
        int num = 0;
        for (Object o : data.series) {
            Map<String, Object> s = Json.obj(o);
            num++;
            if (inCategory(s, categoryId)) out.add(seriesItem(s, num));
        }
        return out;
    }

    private static Map<String, Object> emptySeriesInfo() {
        return Json.map("seasons", List.of(), "info", List.of(), "episodes", List.of());
    }

    private static String duration(long secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private Map<String, Object> seriesInfo(String seriesId) {
        Map<String, Object> s = Data.byId(data.series, "series_id", seriesId);
        if (s == null) return emptySeriesInfo();
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        String cover = tmdbImage("w600_and_h900_bestv2", Json.str(s, "cover"));
        for (Object so : Json.list(s.get("seasons"))) {
            Map<String, Object> season = Json.obj(so);
            long n = Json.num(season, "season_number", 1);
            List<Object> eps = Json.list(season.get("episodes"));
            seasons.add(Json.map("air_date", Json.str(season, "air_date"), "episode_count", eps.size(),
                    "id", seriesId + n, "name", Json.str(season, "name"), "overview", "", "season_number", n,
                    "vote_average", 0, "cover", cover, "cover_big", cover));
            List<Object> list = new ArrayList<>();
            int k = 0;
            for (Object eo : eps) {
                Map<String, Object> e = Json.obj(eo);
                k++;
                long secs = Json.num(e, "duration_secs", 0);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("movie_image", cover);
                info.put("plot", Json.str(e, "plot"));
                info.put("releasedate", Json.str(season, "air_date"));
                info.put("rating", Json.str(s, "rating"));
                info.put("name", Json.str(e, "title"));
                info.put("duration_secs", secs);
                info.put("duration", duration(secs));
                info.put("season", n);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Json.str(e, "id"));
                m.put("episode_num", k);
                m.put("title", Json.str(s, "name") + " - S" + String.format("%02d", n) + "E" + String.format("%02d", k) + " - " + Json.str(e, "title"));
                m.put("container_extension", Json.str(e, "container_extension"));
                m.put("info", info);
                m.put("custom_sid", "");
                m.put("added", String.valueOf(now() - Json.num(s, "last_modified_days", 0) * DAY));
                m.put("season", n);
                m.put("direct_source", "");
                list.add(m);
            }
            episodes.put(String.valueOf(n), list);
        }
        Map<String, Object> info = seriesItem(s, 1);
        info.remove("num");
        info.remove("series_id");
        return Json.map("seasons", seasons, "info", info, "episodes", episodes);
    }

    private Map<String, Object> vodInfo(String vodId) {
        Map<String, Object> v = Data.byId(data.movies, "stream_id", vodId);
        if (v == null) return Json.map("info", List.of(), "movie_data", List.of());
        long secs = Json.num(v, "duration_secs", 0);
        String cover = tmdbImage("w600_and_h900_bestv2", Json.str(v, "cover"));
        String bd = Json.str(v, "backdrop");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("kinopoisk_url", "");
        info.put("tmdb_id", Json.str(v, "tmdb_id"));
        info.put("name", Json.str(v, "name"));
        info.put("o_name", Json.str(v, "name"));
        info.put("cover_big", cover);
        info.put("movie_image", cover);
        info.put("releasedate", Json.str(v, "releasedate"));
        info.put("episode_run_time", String.valueOf(secs / 60));
        info.put("youtube_trailer", Json.str(v, "youtube_trailer"));
        info.put("director", Json.str(v, "director"));
        info.put("actors", Json.str(v, "cast"));
        info.put("cast", Json.str(v, "cast"));
        info.put("description", Json.str(v, "plot"));
        info.put("plot", Json.str(v, "plot"));
        info.put("age", "");
        info.put("country", Json.str(v, "country"));
        info.put("genre", Json.str(v, "genre"));
        info.put("backdrop_path", bd.isEmpty() ? List.of() : List.of(tmdbImage("w1280", bd)));
        info.put("duration_secs", secs);
        info.put("duration", duration(secs));
        info.put("rating", Json.str(v, "rating"));
        Map<String, Object> md = new LinkedHashMap<>();
        md.put("stream_id", v.get("stream_id"));
        md.put("name", Json.str(v, "name"));
        md.put("added", String.valueOf(now() - Json.num(v, "added_days", 0) * DAY));
        md.put("category_id", Json.str(v, "category_id"));
        md.put("category_ids", List.of(Json.num(v, "category_id", 0)));
        md.put("container_extension", Json.str(v, "container_extension"));
        md.put("custom_sid", "");
        md.put("direct_source", "");
        return Json.map("info", info, "movie_data", md);
    }

    // ---- EPG --------------------------------------------------------------------------------

    /** The channel's programmes that overlap [from, to): titles repeat in slots from midnight UTC. */
    private List<Map<String, Object>> programmes(Map<String, Object> c, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> titles = Json.list(c.get("programmes"));
        long slot = Math.max(5, Json.num(c, "slot_minutes", 60)) * 60;
        if (titles.isEmpty()) return out;
        long archiveFrom = Json.num(c, "tv_archive", 0) == 1 ? now() - Json.num(c, "tv_archive_duration", 0) * DAY : Long.MAX_VALUE;
        long t = Math.floorDiv(from, slot) * slot;
        for (; t < to; t += slot) {
            Map<String, Object> pr = Json.obj(titles.get((int) Math.floorMod(t / slot, (long) titles.size())));
            long end = t + slot;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(t / 60 * 1000 + Json.num(c, "stream_id", 0) % 1000));
            m.put("epg_id", Json.str(c, "stream_id"));
            m.put("title", b64(Json.str(pr, "title")));
            m.put("lang", "en");
            m.put("start", date(t));
            m.put("end", date(end));
            m.put("description", b64(Json.str(pr, "description")));
            m.put("channel_id", Json.str(c, "epg_channel_id"));
            m.put("start_timestamp", String.valueOf(t));
            m.put("stop_timestamp", String.valueOf(end));
            m.put("now_playing", t <= now() && now() < end ? 1 : 0);
            m.put("has_archive", end <= now() && t >= archiveFrom - slot ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private List<Object> shortEpg(String streamId, int limit) {
        Map<String, Object> c = Data.byId(data.channels, "stream_id", streamId);
        List<Object> out = new ArrayList<>();
        if (c == null) return out;
        for (Map<String, Object> m : programmes(c, now(), now() + 2 * DAY)) {
            if (out.size() >= limit) break;
            m.remove("now_playing");
            m.remove("has_archive");
            out.add(m);
        }
        return out;
    }

    private List<Object> dataTable(String streamId) {
        Map<String, Object> c = Data.byId(data.channels, "stream_id", streamId);
        List<Object> out = new ArrayList<>();
        if (c == null) return out;
        long days = Json.num(c, "tv_archive", 0) == 1 ? Json.num(c, "tv_archive_duration", 0) : 0;
        out.addAll(programmes(c, today() - days * DAY, today() + 2 * DAY));
        return out;
    }

    // ---- streams ----------------------------------------------------------------------------

    private static String[] splitExt(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? new String[]{name, ""} : new String[]{name.substring(0, dot), name.substring(dot + 1)};
    }

    /** Checks the account for a stream request; null when it may stream. */
    private Resp refuse(String user, String pass) {
        Map<String, Object> acc = data.login(user, pass);
        if (acc == null) return Resp.text(401, "Unauthorized");
        if (!status(acc).equals("Active")) return Resp.text(403, "Forbidden: account " + status(acc));
        return null;
    }

    private Resp stream(String kind, String user, String pass, String file, Req r) {
        Resp no = refuse(user, pass);
        if (no != null) return no;
        String[] idExt = splitExt(file);
        String id = idExt[0];
        String ext = idExt[1].isEmpty() ? "ts" : idExt[1];
        int seconds;
        switch (kind) {
            case "live": {
                if (Data.byId(data.channels, "stream_id", id) == null) return Resp.text(404, "Not Found");
                data.noteStream(user, "live/" + id);
                if (ext.equals("m3u8")) {
                    String body = Media.hls(r.base() + "/hls/" + user + "/" + pass + "/" + id + "/", 3, true, now() / 10);
                    return new Resp(200, Media.type("m3u8"), body.getBytes(StandardCharsets.UTF_8));
                }
                return Resp.file(Media.type("ts"), Media.ts());
            }
            case "movie": {
                Map<String, Object> v = Data.byId(data.movies, "stream_id", id);
                if (v == null) return Resp.text(404, "Not Found");
                seconds = (int) Json.num(v, "duration_secs", 60);
                break;
            }
            default: {
                Map<String, Object> e = data.episode(id);
                if (e == null) return Resp.text(404, "Not Found");
                seconds = (int) Json.num(e, "duration_secs", 60);
            }
        }
        data.noteStream(user, kind + "/" + id);
        if (ext.equals("m3u8")) {
            String body = Media.hls(r.base() + "/hls/" + user + "/" + pass + "/" + id + "/", Math.max(1, seconds / 10), false, 0);
            return new Resp(200, Media.type("m3u8"), body.getBytes(StandardCharsets.UTF_8));
        }
        return Resp.file(Media.type(ext), Media.file(ext, seconds));
    }

    private Resp segment(String user, String pass, String id) {
        Resp no = refuse(user, pass);
        if (no != null) return no;
        if (Data.byId(data.channels, "stream_id", id) == null && Data.byId(data.movies, "stream_id", id) == null
                && data.episode(id) == null) {
            return Resp.text(404, "Not Found");
        }
        return Resp.file(Media.type("ts"), Media.ts());
    }

    private static final Pattern START = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})\\D(\\d{1,2})\\D(\\d{1,2})(?:\\D(\\d{1,2}))?");

    private Resp timeshift(String user, String pass, String streamId, String start, String durationMinutes, String ext) {
        Resp no = refuse(user, pass);
        if (no != null) return no;
        Map<String, Object> c = Data.byId(data.channels, "stream_id", streamId);
        if (c == null) return Resp.text(404, "Not Found");
        if (Json.num(c, "tv_archive", 0) != 1) return Resp.text(404, "No archive for this channel");
        Matcher m = START.matcher(start);
        if (!m.find() || !durationMinutes.matches("\\d+") || Long.parseLong(durationMinutes) <= 0) {
            return Resp.text(400, "Bad Request");
        }
        java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        long t = cal.getTimeInMillis() / 1000L;
        long oldest = now() - Json.num(c, "tv_archive_duration", 0) * DAY;
        if (t > now() || t < oldest - 3600) return Resp.text(404, "Not in the archive");
        data.noteStream(user, "timeshift/" + streamId);
        return Resp.file(Media.type(ext.equals("m3u8") ? "ts" : ext), Media.ts());
    }

    private Resp logo(String name) {
        for (Object o : data.channels) {
            if (Json.str(Json.obj(o), "icon").equals(name)) return Resp.file(Media.type(name.endsWith(".png") ? "png" : "jpg"), Media.image(name, 256, 256));
        }
        return Resp.text(404, "Not Found");
    }

    // ---- playlist and XMLTV ---------------------------------------------------------------------

    private Resp playlist(Req r) {
        String user = r.param("username");
        String pass = r.param("password");
        Resp no = refuse(user, pass);
        if (no != null) return no;
        boolean plus = !r.param("type").equals("m3u");
        String out = r.param("output");
        String liveExt = out.equals("m3u8") || out.equals("hls") ? "m3u8" : "ts";
        String base = r.base();
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (Object o : data.channels) {
            Map<String, Object> c = Json.obj(o);
            entry(b, plus, Json.str(c, "epg_channel_id"), Json.str(c, "name"), base + "/images/" + Json.str(c, "icon"),
                    categoryName("live", Json.str(c, "category_id")),
                    base + "/live/" + user + "/" + pass + "/" + Json.str(c, "stream_id") + "." + liveExt);
        }
        for (Object o : data.movies) {
            Map<String, Object> v = Json.obj(o);
            entry(b, plus, "", Json.str(v, "name"), tmdbImage("w600_and_h900_bestv2", Json.str(v, "cover")),
                    categoryName("vod", Json.str(v, "category_id")),
                    base + "/movie/" + user + "/" + pass + "/" + Json.str(v, "stream_id") + "." + Json.str(v, "container_extension"));
        }
        for (Object o : data.series) {
            Map<String, Object> s = Json.obj(o);
            for (Object so : Json.list(s.get("seasons"))) {
                Map<String, Object> season = Json.obj(so);
                int k = 0;
                for (Object eo : Json.list(season.get("episodes"))) {
                    Map<String, Object> e = Json.obj(eo);
                    k++;
                    String name = Json.str(s, "name") + " S" + String.format("%02d", Json.num(season, "season_number", 1)) + " E" + String.format("%02d", k);
                    entry(b, plus, "", name, tmdbImage("w600_and_h900_bestv2", Json.str(s, "cover")),
                            categoryName("series", Json.str(s, "category_id")),
                            base + "/series/" + user + "/" + pass + "/" + Json.str(e, "id") + "." + Json.str(e, "container_extension"));
                }
            }
        }
        Resp resp = new Resp(200, "audio/x-mpegurl; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        resp.headers.put("Content-Disposition", "attachment; filename=\"playlist.m3u\"");
        return resp;
    }

    private static void entry(StringBuilder b, boolean plus, String tvgId, String name, String logo, String group, String url) {
        b.append("#EXTINF:-1");
        if (plus) {
            b.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(logo).append("\" group-title=\"").append(group).append('"');
        }
        b.append(',').append(name).append('\n').append(url).append('\n');
    }

    private String categoryName(String kind, String id) {
        Map<String, Object> c = Data.byId(Json.list(data.categories.get(kind)), "category_id", id);
        return c == null ? "" : Json.str(c, "category_name");
    }

    private Resp xmltv(Req r) {
        Resp no = refuse(r.param("username"), r.param("password"));
        if (no != null) return no;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"test-panel\">\n");
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Object o : data.channels) {
            Map<String, Object> c = Json.obj(o);
            b.append("  <channel id=\"").append(xml(Json.str(c, "epg_channel_id"))).append("\"><display-name>")
                    .append(xml(Json.str(c, "name"))).append("</display-name></channel>\n");
        }
        for (Object o : data.channels) {
            Map<String, Object> c = Json.obj(o);
            for (Map<String, Object> p : programmes(c, today(), today() + DAY)) {
                b.append("  <programme start=\"").append(f.format(new Date(Json.num(p, "start_timestamp", 0) * 1000L)))
                        .append("\" stop=\"").append(f.format(new Date(Json.num(p, "stop_timestamp", 0) * 1000L)))
                        .append("\" channel=\"").append(xml(Json.str(c, "epg_channel_id"))).append("\"><title>")
                        .append(xml(new String(Base64.getDecoder().decode(Json.str(p, "title")), StandardCharsets.UTF_8)))
                        .append("</title></programme>\n");
            }
        }
        b.append("</tv>\n");
        return new Resp(200, "application/xml; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
