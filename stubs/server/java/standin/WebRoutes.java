package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static standin.ApiServer.obj;

/**
 * Web pages the app's WebViews load (GET /page/...), plain HTML from the catalogue:
 * /page/jhs  group-buy page: goods links (Taobao item URLs) and a link to /page/event;
 * /page/about, /page/help  the user centre's 关于我们 / 帮助中心 pages;
 * /page/event  activity page: bridge calls written bridge("method", {json}) (each runs
 *   prompt("JSBridge://bridge/method?{json}")), a tel: link, a taobao: link and a link back to /page/jhs;
 * any other path: 404 page.
 */
final class WebRoutes {

    static void register(ApiServer server, HttpServer http) {
        http.createContext("/page/", exchange -> page(server, exchange));
    }

    /** site setting "pin" with its url (a path) and picture on this server */
    static JsonObject pin(ApiServer server) {
        JsonObject pin = server.catalogue.site.getAsJsonObject("pin").deepCopy();
        pin.addProperty("url", server.url() + pin.get("url").getAsString());
        pin.addProperty("pic", pin.get("pic").getAsString().replace("http://127.0.0.1/", server.url()));
        return pin;
    }

    private static void page(ApiServer server, HttpExchange exchange) throws IOException {
        Catalogue c = server.catalogue;
        StringBuilder body = new StringBuilder();
        String path = exchange.getRequestURI().getPath();
        String title;
        int status = 200;
        if (path.equals("/page/jhs")) {
            title = "聚划算";
            c.select(g -> true, "sell").forEach(g -> body.append("<p><a href=\"").append(Catalogue.itemUrl(g)).append("\">")
                    .append(g.get("title").getAsString()).append(" ¥").append(g.get("price")).append("</a></p>\n"));
            body.append("<p><a href=\"").append(server.url()).append("page/event\">更多活动</a></p>\n");
        } else if (path.equals("/page/event")) {
            title = "活动";
            body.append("<script>function bridge(m, p) { prompt('JSBridge://bridge/' + m + '?' + JSON.stringify(p)); }</script>\n");
            JsonObject g = c.select(x -> true, "sell").get(0);
            bridge(body, "openGoodsDetail", obj("id", g.get("id")), g.get("title").getAsString());
            bridge(body, "copyText", obj("text", g.get("title")), "复制标题");
            bridge(body, "route", obj("jump_type", 4, "jump_value", "JhsGroup", "jump_title", "聚划算"), "聚划算");
            body.append("<p><a href=\"tel:4001234567\">客服电话</a></p>\n")
                    .append("<p><a href=\"taobao://item.taobao.com/item.htm?id=").append(g.get("goods_id").getAsString()).append("\">淘宝打开</a></p>\n")
                    .append("<p><a href=\"").append(server.url()).append("page/jhs\">聚划算</a></p>\n");
        } else if (path.equals("/page/about") || path.equals("/page/help")) {
            title = path.endsWith("about") ? "关于我们" : "帮助中心";
            body.append("<h1>").append(title).append("</h1>\n");
        } else {
            title = "404";
            status = 404;
        }
        byte[] bytes = ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                + body + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void bridge(StringBuilder body, String method, JsonObject params, String text) {
        body.append("<p><button onclick='bridge(\"").append(method).append("\", ").append(params).append(")'>")
                .append(text).append("</button></p>\n");
    }
}
