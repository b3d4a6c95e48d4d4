package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Clipboard code, no-coupon and half-price goods. */
final class ListRoutes {

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 剪贴板口令：文本里含商品 goods_id 或标题时返回该商品，否则 data 为空
        server.routes.put("list/unpack-kouling", p -> {
            String text = p.getOrDefault("key_word", "");
            return ok(c.goods.stream().filter(g -> text.contains(g.get("goods_id").getAsString()) || text.contains(g.get("title").getAsString()))
                    .findFirst().map(Catalogue::item).orElse(null));
        });
        server.routes.put("list/no-coupon-url", p -> itemUrl(c, p.get("goodsid")));
        server.routes.put("ddq/every-rush-url", p -> itemUrl(c, p.get("goodsid")));
        // 每日半价：券后价不高于原价一半的商品（round 给出时只取该场的）
        server.routes.put("ddq/half-price", p -> {
            List<JsonObject> list = c.select(g -> g.get("price").getAsDouble() * 2 <= g.get("original_price").getAsDouble()
                    && GoodsListRoutes.inRound(g, p.get("round")), "average").stream()
                    // 无券商品（type 1）直接去淘宝，有券的（type 2）进详情
                    .map(g -> obj("type", g.get("coupon_value").getAsDouble() > 0 ? 2 : 1, "id", g.get("id"), "pic", g.get("image"), "title", g.get("title"))).collect(Collectors.toList());
            JsonObject answer = ApiServer.page(list, p, 20);
            answer.add("data", obj("list", answer.get("data"), "banner", c.site.get("half_banner")));
            return answer;
        });
    }

    private static JsonObject itemUrl(Catalogue c, String goodsId) {
        JsonObject g = c.find(goodsId);
        return g == null ? ApiServer.error(404) : ok(obj("url", Catalogue.itemUrl(g)));
    }
}
