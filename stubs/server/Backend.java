// Replacement server for the tests and the start: the app's own backend at streams.example/api and portal.example/api.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import server.ReplacementServer.Req;
import server.ReplacementServer.Resp;

/**
 * The app's backend. Every answer is {"LANTEVIK_APP":[...]}: data entries, or one status entry
 * {"success":..., "MSG":...}. The request is a form (or query) with "action"; the other fields are
 * read by their usual names first and, since the app's request builders name them by position,
 * by value as well (an activation code or device id is looked up among all the values sent).
 *
 * Actions: get_app_config (also config, app_config, get_config, app_details, or no action at all),
 * get_activation_code, get_device_user, get_trial, add_trial, post_report, get_posters,
 * get_notifications. An unknown action gets success "0". The fields ActivationRepository sends:
 * get_trial/add_trial user_name; get_activation_code activation_code; get_device_user device_id;
 * post_report error, description, user_name, user_password (a named account must exist).
 */
public final class Backend {
    private static final long DAY = 86_400L;
    private final Data data;
    private final ReplacementServer server;

    public Backend(Data data, ReplacementServer server) {
        this.data = data;
        this.server = server;
    }

    private static Resp answer(List<Object> entries) {
        return Resp.json(Json.map("LANTEVIK_APP", entries));
    }

    private static Resp status(String success, String msg) {
        List<Object> l = new ArrayList<>();
        l.add(Json.map("success", success, "MSG", msg));
        return answer(l);
    }

    /** True for the paths this class answers: the API and the uploaded images. */
    public static boolean owns(String p) {
        return p.equals("/api") || p.equals("/api/") || p.equals("/api.php") || p.equals("/api/index.php")
                || p.startsWith("/uploads/");
    }

    public Resp handle(Req r) {
        String p = r.path;
        if (p.startsWith("/uploads/")) return upload(p);
        String action = r.param("action").toLowerCase(Locale.ROOT);
        switch (action) {
            case "": case "get_app_config": case "config": case "app_config": case "get_config": case "app_details":
                return config();
            case "get_activation_code": return activation(r);
            case "get_device_user": return deviceUser(r);
            case "get_trial": return trial(r, false);
            case "add_trial": return trial(r, true);
            case "post_report": return report(r);
            case "get_posters": case "get_poster": case "posters": return posters(r);
            case "get_notifications": case "get_notification": case "notifications": return notifications();
            default: return status("0", "Unknown action");
        }
    }

    /** Replaces {panel} with the panel's base URL, all through a copied value. */
    @SuppressWarnings("unchecked")
    private Object fill(Object v) {
        if (v instanceof String s) return s.replace("{panel}", server.panelUrl());
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (!e.getKey().startsWith("_")) m.put(e.getKey(), fill(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(fill(o));
            return l;
        }
        return v;
    }

    private Resp config() {
        Map<String, Object> c = Json.obj(fill(data.backend.get("config")));
        c.put("notifications", notificationList());
        c.put("server_time", String.valueOf(System.currentTimeMillis() / 1000L));
        List<Object> l = new ArrayList<>();
        l.add(c);
        return answer(l);
    }

    /** The first non-empty of the named fields, else the values sent under any other name. */
    private static List<String> candidates(Req r, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            if (!r.param(n).trim().isEmpty()) out.add(r.param(n).trim());
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("action") && !e.getValue().trim().isEmpty() && !out.contains(e.getValue().trim())) {
                out.add(e.getValue().trim());
            }
        }
        return out;
    }

    /** Entries of the given list whose field matches one of the values (case-insensitive). */
    private List<Object> matching(String listName, String field, List<String> values) {
        List<Object> out = new ArrayList<>();
        for (String value : values) {
            for (Object o : Json.list(data.backend.get(listName))) {
                Map<String, Object> m = Json.obj(o);
                if (Json.str(m, field).equalsIgnoreCase(value)) out.add(fill(m));
            }
            if (!out.isEmpty()) break;
        }
        return out;
    }

    private Resp activation(Req r) {
        List<Object> found = matching("activation_codes", "activation_code",
                candidates(r, "activation_code", "code", "mac", "key"));
        return found.isEmpty() ? status("0", "Invalid activation code") : answer(found);
    }

    private Resp deviceUser(Req r) {
        List<Object> found = matching("devices", "device_id", candidates(r, "device_id", "device", "id"));
        return found.isEmpty() ? status("0", "No account is linked to this device") : answer(found);
    }

    /**
     * get_trial: success "1" when the trial account exists (log in), "2" when one can be made,
     * "0" when trials are off or this name is refused; MSG is the text to show. add_trial makes
     * the account on the panel (or finds the existing one) and answers "1" with its details.
     */
    private Resp trial(Req r, boolean add) {
        Map<String, Object> t = Json.obj(data.backend.get("trial"));
        String prefix = Json.str(t, "prefix");
        String name = "";
        for (String v : candidates(r, "username", "user_name", "user", "name")) {
            if (v.toUpperCase(Locale.ROOT).startsWith(prefix.toUpperCase(Locale.ROOT))) {
                name = v;
                break;
            }
        }
        boolean config = Boolean.TRUE.equals(Json.obj(data.backend.get("config")).get("is_trial"));
        if (name.isEmpty()) return status("0", "A trial user name starts with " + prefix);
        if (!Boolean.TRUE.equals(t.get("enabled")) || !config || Json.list(t.get("blocked")).contains(name)) {
            return status("0", "Trial not available");
        }
        Map<String, Object> acc = data.account(name);
        if (acc == null && !add) return status("2", "You can create a trial account for " + name);
        if (acc == null) {
            acc = new LinkedHashMap<>();
            acc.put("username", name);
            acc.put("password", String.valueOf(100000 + Math.floorMod(name.hashCode(), 900000)));
            acc.put("status", "Active");
            long now = System.currentTimeMillis() / 1000L;
            acc.put("exp_date", now + Json.num(t, "days", 1) * DAY);
            acc.put("created_at", now);
            acc.put("is_trial", "1");
            acc.put("max_connections", Json.str(t, "max_connections"));
            acc.put("message", "Trial account");
            data.trialAccounts.add(acc);
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("success", "1");
        e.put("MSG", (add ? "Trial account ready: " : "Trial account found: ") + name);
        e.put("user_type", "xui");
        e.put("user_name", name);
        e.put("user_password", Json.str(acc, "password"));
        e.put("dns_base", server.panelUrl());
        e.put("exp_date", Json.str(acc, "exp_date"));
        List<Object> l = new ArrayList<>();
        l.add(e);
        return answer(l);
    }

    private Resp report(Req r) {
        Map<String, String> rep = new LinkedHashMap<>(r.params);
        rep.remove("action");
        boolean any = false;
        for (String v : rep.values()) any |= !v.trim().isEmpty();
        if (!any) return status("0", "The report is empty");
        String user = r.param("user_name").isEmpty() ? r.param("username") : r.param("user_name");
        String pass = r.param("user_password").isEmpty() ? r.param("password") : r.param("user_password");
        if (!user.isEmpty() && data.login(user, pass) == null) return status("0", "Unknown account");
        rep.put("received", String.valueOf(System.currentTimeMillis() / 1000L));
        data.reports.add(rep);
        return status("1", "Report received, thank you (" + data.reports.size() + ")");
    }

    private Resp posters(Req r) {
        String theme = r.param("theme").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Object o : Json.list(data.backend.get("posters"))) {
            Map<String, Object> m = Json.obj(o);
            String t = Json.str(m, "theme");
            if (theme.isEmpty() || t.equals("all") || t.equals(theme)) out.add(fill(m));
        }
        return out.isEmpty() ? status("0", "No posters") : answer(out);
    }

    private List<Object> notificationList() {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000L;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (Object o : Json.list(data.backend.get("notifications"))) {
            Map<String, Object> m = Json.obj(fill(o));
            long at = now - Json.num(m, "days_ago", 0) * DAY;
            m.remove("days_ago");
            m.put("date", f.format(new java.util.Date(at * 1000L)));
            m.put("timestamp", String.valueOf(at));
            out.add(m);
        }
        return out;
    }

    private Resp notifications() {
        List<Object> l = notificationList();
        return l.isEmpty() ? status("0", "No notifications") : answer(l);
    }

    /** Images named by the posters and notifications. */
    private Resp upload(String path) {
        String url = "https://streams.example" + path;
        Map<String, Object> vpn = Json.obj(data.backend.get("vpn_configs"));
        if (vpn.containsKey(path)) return Resp.text(200, Json.str(vpn, path));
        for (String list : new String[]{"posters", "notifications"}) {
            for (Object o : Json.list(data.backend.get(list))) {
                Map<String, Object> m = Json.obj(o);
                if (url.equals(Json.str(m, "poster_image")) || url.equals(Json.str(m, "image"))) {
                    return Resp.file(Media.type("jpg"), Media.image(path, 1280, 720));
                }
            }
        }
        return Resp.text(404, "Not Found");
    }
}
