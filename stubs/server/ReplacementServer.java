// Replacement server for the tests and the start: stands in for the IPTV panel, the app's backend, TMDB, the speed-test and terms hosts.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server for every host the app talks to. It listens on 127.0.0.1 only: on the panel port
 * given to it (the URL the user types, http://127.0.0.1:PORT/), and on 80 and 443 for the fixed
 * hosts, which reach it through the hosts file that setup.sh writes. Requests are routed by their
 * Host header: /api and /uploads/ of streams.example and portal.example to {@link Backend},
 * api.themoviedb.org and image.tmdb.org to {@link Tmdb}, speedtest.example and tvapp.example to
 * {@link Sites}, anything else to {@link Panel} (127.0.0.1, localhost, and portal.example, the
 * sign-in form's default panel URL).
 *
 * Start: {@code java -cp CLASSES server.ReplacementServer PORT [KEYSTORE] [DATA_DIR]}, or from a
 * test {@code ReplacementServer.start(port, "target/server.jks")} and {@code ReplacementServer.stop()}.
 */
public final class ReplacementServer {
    /** Password of the key stores setup.sh makes. */
    public static final String STORE_PASSWORD = System.getProperty("server.storepass", "changeit");

    private static ReplacementServer current;

    public final Data data;
    public final int panelPort;
    private final Panel panel;
    private final Backend backend;
    private final Tmdb tmdb;
    private final Sites sites;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer panelServer;
    private HttpServer httpServer;
    private HttpsServer httpsServer;

    private ReplacementServer(Data data, int panelPort) {
        this.data = data;
        this.panelPort = panelPort;
        this.panel = new Panel(data);
        this.backend = new Backend(data, this);
        this.tmdb = new Tmdb(data);
        this.sites = new Sites(data);
    }

    /** The panel's base URL, without a trailing slash. */
    public String panelUrl() {
        return "http://127.0.0.1:" + panelPort;
    }

    /**
     * Starts the server: the panel on panelPort (0 picks a free one), port 80, and port 443 when a
     * key store is given. Data comes from -Dserver.data or stubs/server/data. A port that cannot
     * be bound is reported on stderr and left out.
     */
    public static synchronized ReplacementServer start(int panelPort, String keyStore) throws IOException {
        return start(panelPort, keyStore, System.getProperty("server.data", "stubs/server/data"));
    }

    public static synchronized ReplacementServer start(int panelPort, String keyStore, String dataDir) throws IOException {
        stop();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpServer p = HttpServer.create(new InetSocketAddress(lo, panelPort), 64);
        ReplacementServer s = new ReplacementServer(new Data(Paths.get(dataDir)), p.getAddress().getPort());
        s.panelServer = p;
        s.serve(p);
        try {
            s.httpServer = HttpServer.create(new InetSocketAddress(lo, 80), 64);
            s.serve(s.httpServer);
        } catch (IOException e) {
            System.err.println("replacement server: port 80 not bound: " + e);
        }
        if (keyStore != null && !keyStore.isEmpty()) {
            try {
                s.httpsServer = HttpsServer.create(new InetSocketAddress(lo, 443), 64);
                // Unlike the real hosts, whose certificates a client trusts by default, https here
                // presents only the certificate in the given PKCS12 store, so a client reaches the
                // fixed hosts over https only if it trusts that certificate; with no key store,
                // port 443 is not served at all.
                s.httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
                s.serve(s.httpsServer);
            } catch (Exception e) {
                System.err.println("replacement server: port 443 not bound: " + e);
                s.httpsServer = null;
            }
        }
        current = s;
        return s;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        ReplacementServer s = current;
        current = null;
        if (s == null) return;
        for (HttpServer h : new HttpServer[]{s.panelServer, s.httpServer, s.httpsServer}) {
            if (h != null) h.stop(0);
        }
        s.pool.shutdownNow();
    }

    /** The running server, or null. */
    public static synchronized ReplacementServer current() {
        return current;
    }

    private static SSLContext sslContext(String keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpServer h) {
        h.createContext("/", this::handle);
        h.setExecutor(pool);
        h.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = null;
        try {
            req = new Req(ex, this);
            String host = req.hostName();
            // Unlike the real hosts, which are separate servers, every host here shares one
            // process and one Data set, and any Host not matched below, including names none of
            // the real services use, gets the panel's answers.
            if ((host.equals("streams.example") || host.equals("portal.example")) && Backend.owns(req.path)) {
                resp = backend.handle(req);
            } else if (host.equals("api.themoviedb.org") || host.equals("image.tmdb.org")) {
                resp = tmdb.handle(req);
            } else if (host.equals("speedtest.example") || host.equals("tvapp.example")) {
                resp = sites.handle(req);
            } else {
                resp = panel.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while building the request or inside a handler becomes the same
            // plain-text 500 here, with the stack trace on stderr, whatever the real service would
            // have answered.
            resp = Resp.text(500, "Internal Server Error");
        }
        if (Boolean.getBoolean("server.log")) {
            System.err.println(ex.getRequestMethod() + " " + (req == null ? "?" : req.hostName()) + ex.getRequestURI() + " -> " + resp.status);
        }
        resp.send(ex);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String keyStore = args.length > 1 ? args[1] : null;
        ReplacementServer s = args.length > 2 ? start(port, keyStore, args[2]) : start(port, keyStore);
        System.out.println("replacement server: panel " + s.panelUrl() + "/"
                + (s.httpServer != null ? ", http :80" : "") + (s.httpsServer != null ? ", https :443" : ""));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------

    /** One request: method, path (repeated slashes folded), the query and form fields together. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String host;
        public final HttpExchange ex;
        public final ReplacementServer server;

        Req(HttpExchange ex, ReplacementServer server) throws IOException {
            this.ex = ex;
            this.server = server;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getRawPath();
            p = p == null || p.isEmpty() ? "/" : p.replaceAll("/{2,}", "/");
            this.path = URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h == null ? "127.0.0.1" : h;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = header("Content-Type").toLowerCase(Locale.ROOT);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(text, type);
            } else if (type.contains("json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : Json.obj(Json.parse(text)).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            } else if (!text.isEmpty()) {
                parseForm(text.trim());
            }
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String text, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int n = part.indexOf("name=\"");
                int sep = part.indexOf("\r\n\r\n");
                if (n < 0 || sep < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                params.put(name, value);
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The Host header without its port, lower case. */
        public String hostName() {
            String h = host.toLowerCase(Locale.ROOT);
            if (h.startsWith("[")) return h.substring(0, h.indexOf(']') + 1);
            int c = h.indexOf(':');
            return c < 0 ? h : h.substring(0, c);
        }

        /** The scheme and host this request came to, for links in answers. */
        public String base() {
            return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host;
        }
    }

    /** One answer: status, content type, body; Range and HEAD are honoured for files. */
    public static final class Resp {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();
        boolean ranges;

        public Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Resp json(Object value) {
            return json(200, value);
        }

        public static Resp json(int status, Object value) {
            return new Resp(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Resp text(int status, String text) {
            return new Resp(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Resp html(String html) {
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** A file answer that honours Range requests. */
        public static Resp file(String type, byte[] body) {
            Resp r = new Resp(200, type, body);
            r.ranges = true;
            return r;
        }

        void send(HttpExchange ex) throws IOException {
            int code = status;
            byte[] out = body;
            ex.getResponseHeaders().set("Content-Type", type);
            for (Map.Entry<String, String> e : headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
            String range = ex.getRequestHeaders().getFirst("Range");
            if (ranges) {
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (range != null && range.startsWith("bytes=") && code == 200) {
                    // Only the first range of a header such as "bytes=0-9,20-29" is served, as one
                    // 206 body of bytes 0 to 9, where a full HTTP server may answer every range in
                    // a multipart/byteranges body.
                    String[] se = range.substring(6).split(",")[0].trim().split("-", -1);
                    long len = body.length;
                    long start;
                    long end;
                    if (se[0].isEmpty()) {
                        start = Math.max(0, len - Long.parseLong(se[1]));
                        end = len - 1;
                    } else {
                        start = Long.parseLong(se[0]);
                        end = se.length > 1 && !se[1].isEmpty() ? Math.min(Long.parseLong(se[1]), len - 1) : len - 1;
                    }
                    if (start >= len || start > end) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                        ex.sendResponseHeaders(416, -1);
                        ex.close();
                        return;
                    }
                    out = java.util.Arrays.copyOfRange(body, (int) start, (int) end + 1);
                    code = 206;
                    ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
                }
            }
            if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
                ex.sendResponseHeaders(code, -1);
            } else {
                ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
            ex.close();
        }
    }

    /** Data directory as a path, for tools. */
    public static Path dataDir() {
        return Paths.get(System.getProperty("server.data", "stubs/server/data"));
    }
}
