// Stand-in for the fleet backend, which can't be had (it commands cars): the in-memory server the app talks to.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the fleet backend, which can't be had: a small in-memory server on the loopback
 * interface that answers every path the app calls under {@code /sharego/pigx/}. State lives in
 * {@link Tables}, seeded from seed.json; {@link Api}
 * computes each answer from the tables and the request. Any other path gets a plain HTML page
 * (for the pages the app opens in a WebView).
 */
public final class FleetServer {

    private static final String API = "/sharego/pigx/";

    private final HttpServer http;
    private volatile Tables tables;
    private volatile Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private FleetServer(HttpServer http, Tables tables) {
        this.http = http;
        this.tables = tables;
        this.api = new Api(tables);
    }

    /** Binds 127.0.0.1 (port 0 = ephemeral), loads seed.json and starts serving. */
    public static FleetServer start(int port) throws IOException {
        Tables tables = Tables.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FleetServer server = new FleetServer(http, tables);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public String apiUrl() {
        return pageUrl() + API.substring(1);
    }

    public String pageUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Port from args[0] or 0; prints the API URL on one line, then serves until killed. */
    public static void main(String[] args) {
        try {
            FleetServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
            System.out.println(server.apiUrl());
            System.out.flush();
        } catch (IOException e) {
            System.err.println("fleet stand-in: " + e.getMessage());
            System.exit(1);
        }
    }

    /** Back to the seed data, every session and code forgotten (tests share one server). */
    public void reset() throws IOException {
        Tables fresh = Tables.load();
        api = new Api(fresh);
        tables = fresh;
    }

    /** The code last issued to that phone and not yet used to log in, or null. */
    public String smsCode(String phone) {
        synchronized (tables) {
            Tables.Code code = tables.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** Forgets that session: every call with the token then gets code -1, status 555. */
    public void expireToken(String token) {
        synchronized (tables) {
            tables.sessions.remove(token);
        }
    }

    /** What addBluetoothSendRecord stored, oldest first: the body fields (without the four common ones) plus subId. */
    public List<?> bluetoothRecords() {
        synchronized (tables) {
            return new ArrayList<>(tables.btRecords);
        }
    }

    /** The version check offers this version (with remark and download file name) to older apps. */
    public void setLatestVersion(String version, String remark, String fileName) {
        synchronized (tables) {
            tables.version.latestVersion = version == null ? "" : version;
            tables.version.remark = remark == null ? "" : remark;
            tables.version.fileName = fileName == null ? "" : fileName;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(API)) {
                String where = escape(ex.getRequestURI().toString());
                send(ex, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<title>Fleet stand-in</title></head><body><h1>Fleet stand-in</h1>"
                        + "<p>Placeholder for the page at " + where + "</p></body></html>");
                return;
            }
            Api.Reply reply;
            try {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (body.startsWith("{") || type.contains("json")) {
                    JsonElement json = new JsonParser().parse(body.isEmpty() ? "{}" : body);
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                } else {
                    parseForm(body, params);
                }
                reply = api.handle(new Api.Req(path.substring(API.length()),
                        ex.getRequestHeaders().getFirst("token"),
                        ex.getRequestHeaders().getFirst("chooseGroupId"), params));
            } catch (RuntimeException e) {
                reply = Api.fail("请求错误: " + e);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("status", reply.status);
            envelope.put("msg", reply.msg);
            envelope.put("data", reply.data);
            send(ex, "application/json; charset=utf-8", gson.toJson(envelope));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
