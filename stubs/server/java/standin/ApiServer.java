// Stand-in for the app's servers (the API hosts and the statistics collector), which cannot be reached from here:
// one small HTTP server on 127.0.0.1. The app reaches it when the system property guide.server names it
// (AppConfig.serverUrl). Run: see README.md.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {

    private final HttpServer server;
    /** every statistics log the collector has received, in order */
    public final List<JsonObject> statLogs = new CopyOnWriteArrayList<>();
    /** posts the collector refused while it was set to fail */
    public final AtomicInteger refusedPosts = new AtomicInteger();
    private volatile int collectorRefusal;
    /** app API routes by the value of r; each area registers its own in its XxxRoutes class */
    public final Map<String, Route> routes = new HashMap<>();
    final Catalogue catalogue = Catalogue.load();
    /** per-user collections: uid -> goods ids */
    final Map<String, Set<String>> collections = new ConcurrentHashMap<>();

    public interface Route {
        JsonObject answer(Map<String, String> params);
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sendAPPMessage", this::collect);
        server.createContext("/api", this::api);
        HomeRoutes.register(this);
        ListRoutes.register(this);
        SearchRoutes.register(this);
        DetailRoutes.register(this);
        UserRoutes.register(this);
        HomeAreaRoutes.register(this, server);
        CategoryRoutes.register(this);
        GoodsListRoutes.register(this);
        TabsRoutes.register(this);
        UserAreaRoutes.register(this);
        WebRoutes.register(this, server);
        server.start();
    }

    /** the value for the guide.server property */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** while not 0, the collector answers this HTTP status with the body "error" and keeps nothing */
    public void setCollectorRefuses(int status) {
        collectorRefusal = status;
    }

    private void collect(HttpExchange exchange) throws IOException {
        if (collectorRefusal != 0) {
            refusedPosts.incrementAndGet();
            reply(exchange, collectorRefusal, "error");
            return;
        }
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (body.startsWith("data=")) {
            body = URLDecoder.decode(body.substring(5), "UTF-8");
        }
        JsonArray logs = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("logList");
        for (JsonElement log : logs) {
            statLogs.add(log.getAsJsonObject());
        }
        reply(exchange, 200, "success");
    }

    /** every app request (ApiService posts all to /api): decode the body, answer by route; status 400 = bad body, 404 = unknown route */
    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = ApiRequest.decode(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
        Route route = params == null ? null : routes.get(params.get("r"));
        JsonObject answer = params == null ? error(400) : route == null ? error(404) : route.answer(params);
        reply(exchange, 200, answer.toString());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** JSON object from key/value pairs */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject error(int status) {
        return obj("status", status, "server_time", now());
    }

    static JsonObject ok(JsonElement data) {
        return obj("status", 0, "data", data, "server_time", now());
    }

    /** one page (params page, from 1, and size) of the list, with page and total */
    static JsonObject page(List<? extends JsonElement> list, Map<String, String> params, int size) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        size = Integer.parseInt(params.getOrDefault("size", "" + size));
        JsonObject answer = ok(array(list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size()))));
        answer.addProperty("page", page);
        answer.addProperty("total", list.size());
        return answer;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("stand-in server at " + server.url() + " (run the app with -Dguide.server=" + server.url() + ")");
    }
}
