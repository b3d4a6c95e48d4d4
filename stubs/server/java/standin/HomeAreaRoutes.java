package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;

import static standin.ApiServer.now;
import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Home tab pick and category pages, launcher start page and guide, app update (GET /apk/ the package), pictures (GET /pic/). */
final class HomeAreaRoutes {

    /** a 1×1 PNG, served for every /pic/ path */
    private static final byte[] PIC = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static void register(ApiServer server, HttpServer http) {
        Catalogue c = server.catalogue;
        // 精选商品：销量排序，push 指定的商品（jump_url = id）置顶；saving = 全部商品券额 × 销量
        server.routes.put("home/pick-goods", p -> {
            List<JsonObject> list = Catalogue.items(c.select(g -> true, "sell"));
            list.sort((a, b) -> Boolean.compare(b.get("id").getAsString().equals(p.get("jump_url")), a.get("id").getAsString().equals(p.get("jump_url"))));
            JsonObject answer = ApiServer.page(list, p, 20);
            long saving = c.goods.stream().mapToLong(g -> (long) (g.get("coupon_value").getAsDouble() * g.get("sell_num").getAsLong())).sum();
            answer.add("data", obj("list", answer.get("data"), "saving", saving));
            return answer;
        });
        // 分类商品：按 cid 与排序方式分页
        server.routes.put("home/category-goods", p -> ApiServer.page(Catalogue.items(c.select(Catalogue.inCategory(p.get("cid")), p.get("sort"))), p, 20));
        // 启动图：最新上架且未结束的两个商品，点击打开商品详情
        server.routes.put("app/start-page", p -> {
            JsonArray data = new JsonArray();
            c.select(g -> g.get("end_time").getAsLong() > now(), "latest").stream().limit(2).forEach(g -> data.add(obj(
                    "start_id", g.get("id").getAsLong(), "img_url", g.get("image"), "to_type", 1, "to_url", g.get("id"),
                    "start_time", g.get("start_time"), "end_time", g.get("end_time"))));
            return ok(data);
        });
        // 引导页：各分类的 banner
        server.routes.put("app/guide", p -> {
            JsonArray data = new JsonArray();
            c.categories.forEach(e -> data.add(e.getAsJsonObject().get("banner")));
            return ok(data);
        });
        // 版本更新：site.app 记最新版本；发来的 version 低于 min_version_code 时强制更新
        JsonObject app = c.site.getAsJsonObject("app");
        String apkName = app.get("apk_name").getAsString();
        byte[] apk = ("stand-in package " + apkName).getBytes(StandardCharsets.UTF_8);
        server.routes.put("app/update", p -> ok(obj("latest_version_code", app.get("latest_version_code"),
                "latest_version_name", app.get("latest_version_name"), "update_description", app.get("update_description"),
                "is_force", Integer.parseInt(p.getOrDefault("version", "0")) < app.get("min_version_code").getAsInt() ? 1 : 0,
                "is_remember", app.get("is_remember"), "time", now(), "cycle", app.get("cycle"), "apk_name", apkName,
                "apk_download", server.url() + "apk/" + apkName + ".apk", "md5_file", md5(apk))));
        http.createContext("/apk/", exchange -> send(exchange, apk));
        http.createContext("/pic/", exchange -> send(exchange, PIC));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
