/*
 * Replacement server (stand-in): the app's backend cannot be had, so this small working
 * replacement answers the app's calls in-process on a loopback port. State lives in memory,
 * seeded from seed.json. Each area of the app registers its handlers from its own class.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

    /** Answers one request body with the reply body: {"code", "msg", "result"}. */
    public interface Handler {
        JsonObject handle(JsonObject request) throws Failure;
    }

    /** A wrong input: the reply carries the failure code and this message. */
    public static class Failure extends Exception {
        public Failure(String msg) {
            super(msg);
        }
    }

    public final JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    private Server() throws Exception {
        data = JsonParser.parseReader(new InputStreamReader(
                Server.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        NewsApi.register(this);
        AccountApi.register(this);
        BookingApi.register(this);
        DoctorApi.register(this);
        OrderApi.register(this);
        PatientApi.register(this);
        SearchApi.register(this);
        MessageApi.register(this);
        FavoriteApi.register(this);
        PayApi.register(this);
        SettingApi.register(this);
        HomeApi.register(this);
        TimeApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Adds the top-level lists of a seed file beside this class to the data. */
    public void seed(String resource) {
        JsonObject more = JsonParser.parseReader(new InputStreamReader(
                Server.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
    }

    /** Starts a server with fresh seed data on a free loopback port. */
    public static Server start() throws Exception {
        return new Server();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base address for MyUrl.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Answers a page that a web view opens: GET path?query, the query's parameters given by name. */
    public interface Page {
        String html(Map<String, String> query);
    }

    /** Files served under "files/" (the new version's package, uploaded images, advert pictures), by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Hands every request under path to the handler as it comes. */
    public void onRaw(String path, HttpHandler handler) {
        http.createContext("/" + path, handler);
    }

    public void onPage(String path, Page page) {
        onRaw(path, exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String html;
            synchronized (this) {
                html = page.html(query);
            }
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private void serve(HttpExchange exchange) {
        JsonObject body;
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject head = JsonParser.parseString(decode(request.get("head").getAsString())).getAsJsonObject();
            JsonObject requestBody = JsonParser.parseString(decode(request.get("body").getAsString())).getAsJsonObject();
            Handler handler = handlers.get(exchange.getRequestURI().getPath().substring(1));
            if (handler == null) {
                body = fail("no such service");
            } else if (!head.has("token") || !head.has("uuid")) {
                body = fail("no head");
            } else {
                synchronized (this) {
                    body = handler.handle(requestBody);
                }
            }
        } catch (Failure e) {
            body = fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            body = fail(String.valueOf(e));
        }
        try {
            JsonObject head = new JsonObject();
            head.addProperty("code", body.get("code").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("head", encode(head.toString()));
            reply.addProperty("body", encode(body.toString()));
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject ok(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1");
        body.addProperty("msg", "ok");
        body.add("result", result);
        return body;
    }

    public static JsonObject ok(String msg) {
        JsonObject body = ok(new JsonPrimitive(msg));
        body.addProperty("msg", msg);
        return body;
    }

    public static JsonObject fail(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "0");
        body.addProperty("msg", msg);
        body.addProperty("result", msg);
        return body;
    }

    /** The page that currentPageNo and pageSize ask for: {currentPageNo, pageSize, totalCount, result}. */
    public static JsonObject page(JsonArray all, JsonObject request) {
        int pageNo = request.has("currentPageNo") ? request.get("currentPageNo").getAsInt() : 1;
        int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : all.size();
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", all.size());
        page.add("result", rows);
        return page;
    }

    /** A required field of the request; a missing or empty one is a wrong input. */
    public static String need(JsonObject request, String key) throws Failure {
        JsonElement value = request.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Failure(key + " is required");
        }
        return value.getAsString();
    }

    /** The element of list whose field key equals value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows of list whose field key equals value. */
    public static JsonArray where(JsonArray list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The next id for a list whose rows carry "id". */
    public String nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                try {
                    max = Math.max(max, Integer.parseInt(o.get("id").getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return String.valueOf(max + 1);
    }
}
