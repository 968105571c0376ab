/*
 * Stand-in for the app's REST backend (the API host, the account/SSO host and the image host of
 * UserPreference.HOST_PATH / HOST_SSO_PATH), which can't be had here. One small HTTP server on
 * 127.0.0.1 answers every method of JkxClientService, JkxTokenClientService and
 * JkxSSOClientService, the raw POST v1/menu/getMenus, and GET img/* (one PNG for every image URL
 * of the seed data). This file holds the HTTP plumbing, the routing and the JSON helpers; the
 * handlers are in ClientApi (catalogue, places, content) and AccountApi (codes, login, tokens,
 * coupons, orders); the state is in Store, seeded from data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** One request: method, path without the leading slash, query and form fields merged. */
    static final class Req {
        final String method, path, contentType, authorization;
        final Map<String, String> fields = new HashMap<>();
        final byte[] body;
        Store.Session session;

        Req(String method, String path, String contentType, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType == null ? "" : contentType.toLowerCase();
            this.authorization = authorization;
            this.body = body;
        }

        /** The field, or null when it is absent or blank. */
        String field(String k) {
            String v = fields.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        Integer intField(String k) {
            try {
                return Integer.valueOf(field(k));
            } catch (RuntimeException e) {
                return null;
            }
        }

        int intField(String k, int def) {
            Integer v = intField(k);
            return v == null ? def : v;
        }

        double doubleField(String k, double def) {
            try {
                return Double.parseDouble(field(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The token of "Authorization: <tokenType> <accessToken>", or of a bare token. */
        String token() {
            if (authorization == null || authorization.trim().isEmpty()) return null;
            String[] parts = authorization.trim().split("\\s+");
            return parts[parts.length - 1];
        }
    }

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final byte[] image;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/image.png")) {
            image = readAll(in);
        }
        ClientApi.register(this);
        AccountApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1 on the port (0: a free one) and starts serving. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued for the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    /** The image code of an open image-code session, or null once it is used or unknown. */
    public String imgCode(String sessionKey) {
        synchronized (store) {
            return store.imgCodes.get(sessionKey);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("img/")) {
                send(ex, 200, "image/png", image);
                return;
            }
            Req r = new Req(method, path, ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestHeaders().getFirst("Authorization"), readAll(ex.getRequestBody()));
            parseFields(r, ex.getRequestURI().getRawQuery());
            Handler h = routes.get(method + " " + path);
            JsonElement out;
            int status = 200;
            if (h == null) {
                status = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path)) ? 405 : 404;
                out = fail(status, (status == 405 ? "不支持的请求方法: " : "接口不存在: ") + method + " /" + path);
            } else {
                synchronized (store) {
                    out = h.handle(r);
                }
            }
            String json = GSON.toJson(out).replace("{base}", baseUrl());
            send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseFields(Req r, String rawQuery) {
        parseForm(r.fields, rawQuery);
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(r.fields, new String(r.body, StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- JSON helpers shared by the handlers ----

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** The envelope that ApiResponse reads: code 200 (UserPreference.SERVER_CODE_SUCCESS), msg, data. */
    static JsonObject ok(Object data) {
        return ok("OK", data);
    }

    static JsonObject ok(String msg, Object data) {
        return object("code", 200, "msg", msg, "data", data);
    }

    static JsonObject fail(int code, String msg) {
        return object("code", code, "msg", msg);
    }

    /** One page (1-based) of the list, with the named meta fields of page, rows, totalRows and pageTotal. */
    static JsonObject paged(List<? extends JsonElement> all, int page, int rows, String... metaFields) {
        page = Math.max(page, 1);
        rows = rows > 0 ? rows : 10;
        List<JsonElement> part = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) part.add(all.get(i));
        JsonObject meta = object("page", page, "rows", rows, "totalRows", all.size(), "pageTotal", (all.size() + rows - 1) / rows);
        meta.keySet().retainAll(java.util.Arrays.asList(metaFields));
        JsonObject o = ok(object("list", part));
        o.add("meta", meta);
        return o;
    }
}
