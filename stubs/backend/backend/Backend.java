// Stand-in for the app's own REST server (the one behind net/UserServer, RepairOrderServer, ShopServer and
// ArticleServer), which is not part of this project: the JDK's HTTP server, data in memory, seeded from
// seed.json beside this file. The API hangs at <server>api/, the plain pages at <server>pages/, uploaded files
// at <server>images/; <server> is the system property industry.server (default http://127.0.0.1:8086/).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    /**
     * The server's address, ending in '/'.
     */
    static String base;
    private static String basePath;
    private static HttpServer server;
    private static final List<Route> ROUTES = new ArrayList<>();

    private Backend() {
    }

    public static synchronized void start() {
        if (server != null) return;
        base = System.getProperty("industry.server", "http://127.0.0.1:8086/");
        if (!base.endsWith("/")) base += "/";
        URI uri = URI.create(base);
        basePath = uri.getPath().isEmpty() ? "/" : uri.getPath();
        reset();
        if (ROUTES.isEmpty()) Api.routes();
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(basePath, Backend::handle);
        server.start();
    }

    /**
     * Back to the seed data: accounts, orders, codes, tokens and uploads made since are gone.
     */
    public static void reset() {
        synchronized (LOCK) {
            Data.load();
        }
    }

    /**
     * The last SMS code made for the mobile (the SMS gateway is not rebuilt), or null.
     */
    public static String lastSmsCode(String mobile) {
        synchronized (LOCK) {
            return Data.lastCodes.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening at " + base);
        Thread.currentThread().join();
    }

    interface Handler {
        Object handle(Req r);
    }

    /**
     * An answer other than the JSON envelope: a page, a file, or a body the app reads as is.
     */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A refused request: the HTTP status and the message the app shows.
     */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /**
     * Adds a route; {name} in the pattern matches one path segment, read back with Req.path(n).
     */
    static void on(String method, String pattern, boolean auth, Handler handler) {
        ROUTES.add(new Route(method, pattern, auth, handler));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().substring(basePath.length());
            Req r = new Req(ex);
            synchronized (LOCK) {
                reply = dispatch(ex.getRequestMethod(), path, r);
            }
        } catch (Fail f) {
            reply = envelope(f.status, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误", null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply dispatch(String method, String path, Req r) {
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) continue;
            r.matcher = m;
            r.user = r.token == null ? null : Data.find("users", Data.tokens.getOrDefault(r.token, 0));
            if (route.auth && r.user == null) throw new Fail(401, "请先登录");
            Object result = route.handler.handle(r);
            return result instanceof Reply ? (Reply) result : envelope(200, "操作成功", (JsonElement) result);
        }
        throw new Fail(404, "接口不存在");
    }

    /**
     * {code, message, data}: code 0 (the app's ProtocolStatus.SUCCESS) on success, else the HTTP status.
     */
    private static Reply envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status == 200 ? 0 : status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One request: path segments, query and form fields, a JSON body, an uploaded file, the caller.
     */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        byte[] file;
        String fileName;
        String token;
        JsonObject user;
        Matcher matcher;

        Req(HttpExchange ex) throws IOException {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && !auth.trim().isEmpty()) token = auth.trim().substring(auth.trim().lastIndexOf(' ') + 1);
            decode(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body);
            }
        }

        String path(int group) {
            return matcher.group(group);
        }

        int pathId(int group) {
            return Data.toInt(path(group));
        }

        /**
         * A query or form field, or null.
         */
        String param(String name) {
            return params.get(name);
        }

        /**
         * A field that must be given and not empty.
         */
        String need(String name, String missing) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, missing);
            return v.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int userId() {
            return user.get("id").getAsInt();
        }

        private void decode(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(String boundary, byte[] body) {
            // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.endsWith("\r\n")) continue;
                String headers = part.substring(0, head);
                byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(headers, "name"), file = attribute(headers, "filename");
                if (file != null) {
                    this.file = data;
                    this.fileName = file;
                } else if (name != null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf("; " + key + "=\"");
            if (at < 0) return null;
            int from = at + key.length() + 4;
            return headers.substring(from, headers.indexOf('"', from));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
