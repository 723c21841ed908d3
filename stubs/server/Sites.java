// Replacement server for the tests and the start: the speed-test file host and the terms/privacy pages host.
package server;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import server.ReplacementServer.Req;
import server.ReplacementServer.Resp;

/**
 * speedtest.example/uploads/{N}Mo.dat: N MiB (1 to 10) of fixed pseudo-random bytes.
 * tvapp.example/terms and /privacy-policy: HTML pages from backend.json "pages".
 */
public final class Sites {
    private static final Pattern SPEED = Pattern.compile("^/uploads/(\\d+)Mo\\.dat$");
    private final Data data;

    public Sites(Data data) {
        this.data = data;
    }

    public Resp handle(Req r) {
        if (r.hostName().equals("speedtest.example")) {
            Matcher m = SPEED.matcher(r.path);
            if (!m.matches()) return Resp.text(404, "Not Found");
            int n = Integer.parseInt(m.group(1));
            if (n < 1 || n > 10) return Resp.text(404, "Not Found");
            Resp resp = Resp.file("application/octet-stream", Media.noise(n * 1024 * 1024));
            resp.headers.put("Cache-Control", "no-store");
            return resp;
        }
        String page = r.path.replaceAll("^/+|/+$", "");
        Map<String, Object> pages = Json.obj(data.backend.get("pages"));
        if (!pages.containsKey(page)) return Resp.text(404, "Not Found");
        Map<String, Object> p = Json.obj(pages.get(page));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        b.append(esc(Json.str(p, "title"))).append("</title></head><body><h1>").append(esc(Json.str(p, "title"))).append("</h1>");
        for (Object para : Json.list(p.get("paragraphs"))) b.append("<p>").append(esc(String.valueOf(para))).append("</p>");
        b.append("</body></html>");
        return Resp.html(b.toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
