// Stand-in for the app's servers (the API hosts and the statistics collector), which cannot be reached from here:
// one small HTTP server on 127.0.0.1. The app reaches it when the system property guide.server names it
// (AppConfig.serverUrl). Run: see README.md.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {

    private final HttpServer server;
    /** every statistics log the collector has received, in order */
    public final List<JsonObject> statLogs = new CopyOnWriteArrayList<>();
    /** posts the collector refused while it was set to fail */
    public final AtomicInteger refusedPosts = new AtomicInteger();
    private volatile boolean collectorFails;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sendAPPMessage", this::collect);
        server.start();
    }

    /** the value for the guide.server property */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** while set, the collector answers 500 and keeps nothing */
    public void setCollectorFails(boolean fails) {
        collectorFails = fails;
    }

    private void collect(HttpExchange exchange) throws IOException {
        if (collectorFails) {
            refusedPosts.incrementAndGet();
            reply(exchange, 500, "error");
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
