// Stand-in for the app's own server (not the real server): a small in-memory server written from the app's
// calls, serving the API (default port 8088), the web pages (default port 3001) and the files they link to.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

/** Starts and stops the servers; tests reach the state through the static methods below. */
public final class ApiServer {
    public static final int DEFAULT_API_PORT = 8088;
    public static final int DEFAULT_PAGES_PORT = 3001;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static ApiServer shared;
    private static volatile ApiServer current;

    final Store store = new Store();
    private final Api api = new Api(store);
    private final HttpServer apiServer;
    private final HttpServer pagesServer;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiServer(int apiPort, int pagesPort) throws IOException {
        apiServer = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
        pagesServer = HttpServer.create(new InetSocketAddress("127.0.0.1", pagesPort), 0);
        apiServer.createContext("/", ex -> handle(ex, true));
        pagesServer.createContext("/", ex -> handle(ex, false));
        apiServer.setExecutor(executor);
        pagesServer.setExecutor(executor);
        apiServer.start();
        pagesServer.start();
    }

    /** Starts a new instance on 127.0.0.1 (0 picks a free port); it becomes the one the static methods use. */
    public static ApiServer start(int apiPort, int pagesPort) throws IOException {
        ApiServer s = new ApiServer(apiPort, pagesPort);
        System.out.println("[apiserver] API on " + s.apiBaseUrl() + ", pages on " + s.pagesBaseUrl());
        current = s;
        return s;
    }

    /** One shared instance per JVM, on the ports of -Dapiserver.port / -Dapiserver.pagesPort (default 8088 / 3001). */
    public static synchronized ApiServer ensureStarted() {
        if (shared == null) {
            try {
                shared = start(Integer.getInteger("apiserver.port", DEFAULT_API_PORT),
                        Integer.getInteger("apiserver.pagesPort", DEFAULT_PAGES_PORT));
            } catch (IOException e) {
                throw new IllegalStateException("apiserver could not start", e);
            }
        }
        current = shared;
        return shared;
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        Thread.currentThread().join();
    }

    public int apiPort() { return apiServer.getAddress().getPort(); }
    public int pagesPort() { return pagesServer.getAddress().getPort(); }
    public String apiBaseUrl() { return "http://127.0.0.1:" + apiPort() + "/"; }
    public String pagesBaseUrl() { return "http://127.0.0.1:" + pagesPort() + "/"; }

    public void stop() {
        apiServer.stop(0);
        pagesServer.stop(0);
        executor.shutdownNow();
        synchronized (ApiServer.class) {
            if (shared == this) shared = null;
        }
        if (current == this) current = null;
    }

    private static Store state() {
        ApiServer s = current;
        if (s == null) throw new IllegalStateException("apiserver is not started");
        return s.store;
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public static String lastSmsCode(String phone) {
        Store st = state();
        synchronized (st) { return st.smsCodes.get(phone); }
    }

    /**
     * What the payment provider's notification would do: marks an unpaid, unexpired order paid and adds its
     * package's class hours to the student. The server itself never calls this. False if the order is unknown,
     * already paid or expired.
     */
    public static boolean markOrderPaid(String orderNo) {
        Store st = state();
        synchronized (st) { return st.markPaid(orderNo); }
    }

    /** What QQ's on-device sign-in hands the app for a code a test supplies: access_token, openid, expires_in. */
    public static Map<String, String> qqSignIn(String code) {
        Store st = state();
        synchronized (st) { return st.signIn.qqSignIn(code); }
    }

    /** Drops all state and loads the seed again. */
    public static void reset() {
        Store st = state();
        synchronized (st) { st.load(); }
    }

    private void handle(HttpExchange ex, boolean apiSide) {
        try {
            Req r = Req.read(ex);
            Resp resp;
            synchronized (store) {
                resp = r.path.startsWith("files/") ? Content.file(store, r)
                        : apiSide ? api.handle(r) : Content.page(store, r);
            }
            if (resp == null) resp = Resp.text(404, "Not Found: /" + r.path);
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (IOException ignored) { /* headers already sent */ }
        } finally {
            ex.close();
        }
    }

    /** One request: path without the leading slash, query and form fields merged, multipart parts. */
    static final class Req {
        String method, path, host, token;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Long longP(String name) {
            try {
                return p(name) == null ? null : Long.valueOf(p(name).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        String base() { return "http://" + host; }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            r.path = URLDecoder.decode(raw.startsWith("/") ? raw.substring(1) : raw, StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
            r.token = ex.getRequestHeaders().getFirst("my_Authorization");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type != null && type.startsWith("multipart/")) {
                Part.parse(body, type, r);
            }
            return r;
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        static void parse(byte[] body, String contentType, Req r) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1); // byte-for-byte view
            String delim = "--" + boundary;
            int pos = text.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (text.startsWith("--", start)) break;
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
                if (headEnd < 0 || next < 0) break;
                Part p = new Part();
                for (String line : text.substring(start, headEnd).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        String utf8 = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        p.name = attr(utf8, "name");
                        p.filename = attr(utf8, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                p.data = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                if (p.filename == null && p.name != null) {
                    r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                } else {
                    r.parts.add(p);
                }
                pos = next + 2;
            }
        }

        private static String attr(String header, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }
    }

    /** A finished response. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Resp json(int status, Object o) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int status, String html) {
            return new Resp(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp text(int status, String text) {
            return new Resp(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
