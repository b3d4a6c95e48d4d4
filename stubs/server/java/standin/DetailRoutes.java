package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/**
 * Goods detail, its pictures, recommendations, share text and the store's goods. Details are also served for the
 * not yet started goods (site.advance) and the shops' other goods (site.shop_goods, listed only in their store).
 */
final class DetailRoutes {

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        server.routes.put("details/details", p -> {
            JsonObject g = c.findAny(p.get("id"));
            if (g == null) {
                return ApiServer.error(404);
            }
            SimpleDateFormat day = new SimpleDateFormat("MM.dd");
            double coupon = g.get("coupon_value").getAsDouble();
            JsonArray pics = new JsonArray();
            pics.add(g.get("image").getAsString().replace("http://127.0.0.1/", server.url()));
            JsonArray tags = new JsonArray();
            tags.add(c.category(g.get("cid").getAsInt()).get("name"));
            Set<String> collected = server.collections.get(p.getOrDefault("uid", ""));
            JsonObject detail = Catalogue.item(g);
            obj("goods_price_type", "券后价", "pic_list", pics, "label", g.get("is_tmall").getAsInt() == 1 ? "天猫" : "淘宝",
                    "goods_price_text", "券后", "goods_tag", tags, "quan_price", g.get("coupon_value"),
                    "quan_start_time", day.format(new Date(g.get("start_time").getAsLong() * 1000)),
                    "quan_time", day.format(new Date(g.get("end_time").getAsLong() * 1000)), "url", Catalogue.itemUrl(g),
                    "goods_end_time", g.get("end_time"), "goods_quan_text", coupon > 0 ? "领券立减" + g.get("coupon_value") + "元" : "",
                    "details", g.get("title"), "store", obj("seller_id", g.get("seller_id"), "shop_name", g.get("shop_name")),
                    "collected", collected != null && collected.contains(g.get("id").getAsString()) ? 1 : 0,
                    "goods_button_text", coupon > 0 ? "领券购买" : "立即购买", "code_url", Catalogue.itemUrl(g))
                    .entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
            return ok(detail);
        });
        server.routes.put("details/detail-img", p -> {
            JsonObject g = c.findAny(p.get("goodsid"));
            JsonArray data = new JsonArray();
            if (g != null) {
                data.add(obj("width", 750, "height", 1000, "url", g.get("image")));
            }
            return ok(data);
        });
        // 相似推荐：同分类的其它商品；热销：全场销量前六
        server.routes.put("details/recommend-list", p -> {
            JsonObject g = c.findAny(p.get("goodsid"));
            if (g == null) {
                return ApiServer.error(404);
            }
            List<JsonObject> same = c.select(Catalogue.inCategory(g.get("cid").getAsString()).and(o -> o != g), "sell");
            List<JsonObject> hot = c.select(o -> o != g, "sell").subList(0, 6);
            return ok(obj("recommend", ApiServer.array(Catalogue.items(same)), "sales", ApiServer.array(Catalogue.items(hot))));
        });
        // 淘口令分享文案
        server.routes.put("details/goods-kouling", p -> {
            JsonObject g = c.findAny(p.get("id"));
            return g == null ? ApiServer.error(404) : ok(obj("share_text", "【" + g.get("title").getAsString() + "】\n原价¥"
                    + g.get("original_price") + " 券后价¥" + g.get("price") + "\n复制这条信息￥" + g.get("goods_id").getAsString() + "￥，打开手机淘宝即可领券"));
        });
        server.routes.put("details/store-goods", p -> {
            String seller = p.get("seller_id");
            List<JsonObject> goods = c.select(g -> g.get("seller_id").getAsString().equals(seller), "sell");
            c.site.getAsJsonArray("shop_goods").forEach(e -> goods.add(e.getAsJsonObject()));
            goods.removeIf(g -> !g.get("seller_id").getAsString().equals(seller));
            goods.sort(Catalogue.order("sell"));
            JsonObject answer = ApiServer.page(Catalogue.items(goods), p, 10);
            answer.addProperty("cac_id", "store_" + seller);
            return answer;
        });
    }
}
