/*
 * Stand-in for the VOD server behind h.a.b.api: answers every API path on loopback from one data file. A query
 * parameter that names a field filters the items, page and limit page them, a lookup returns the first match.
 */
package vodserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VodServer {
    public static final String DATA = "stubs/vodserver/vod.json";
    /* path -> data key of a paged list */
    private static final Map<String, String> LISTS = Map.of("v1.main/category", "category", "v1.vod", "vod",
            "v1.vod/types", "types", "v1.user/viewLog", "viewLog", "v1.comment", "comment",
            "v1.topic/topicList", "topic", "v1.youxi/index", "game", "v1.zhibo", "live");
    /* path -> data key of a lookup */
    private static final Map<String, String> ITEMS = Map.of("v1.main/startup", "startup", "v1.vod/detail", "vod",
            "v1.vod/type", "types", "v1.topic/topicDetail", "topic");

    private final JsonObject data;
    private final HttpServer server;

    public VodServer(int port, String dataFile) throws IOException {
        data = new JsonParser().parse(Files.readString(Path.of(dataFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api2.php/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api2.php/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        JsonElement body;
        if (LISTS.containsKey(path)) {
            body = result(page(filter(LISTS.get(path), query), query));
        } else if (ITEMS.containsKey(path)) {
            JsonArray found = filter(ITEMS.get(path), query);
            body = result(found.size() == 0 ? null : found.get(0));
        } else if (data.has(path.substring(path.indexOf('/') + 1))) {
            body = data.get(path.substring(path.indexOf('/') + 1));
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonArray filter(String key, Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (query.entrySet().stream().allMatch(q -> !item.has(q.getKey())
                    || Arrays.asList(item.get(q.getKey()).getAsString().split(",")).contains(q.getValue()))) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonObject page(JsonArray items, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(Math.max(1, items.size()))));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) list.add(items.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("total", items.size());
        result.add("list", list);
        return result;
    }

    private static JsonObject result(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", data == null ? 0 : 1);
        result.addProperty("msg", data == null ? "not found" : "ok");
        result.add("data", data);
        return result;
    }
}
