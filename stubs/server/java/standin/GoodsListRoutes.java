package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Goods-list pages: discount, similar goods, forecast, gather, footprint state, half-price rounds. */
final class GoodsListRoutes {

    /** 每日半价的场次（点钟）；半价商品按 id 轮流分到各场 */
    static final String[] HALF_ROUNDS = {"10", "15", "20"};

    static boolean inRound(JsonObject g, String round) {
        return round == null || HALF_ROUNDS[g.get("id").getAsInt() % HALF_ROUNDS.length].equals(round);
    }

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 折扣：分类（cid，0 为全部）内券后价低于原价的商品，折扣大的在前
        server.routes.put("list/discount", p -> ApiServer.page(Catalogue.items(c.goods.stream()
                .filter(Catalogue.inCategory(p.get("cid")).and(g -> discount(g) < 1))
                .sorted(Comparator.comparingDouble(GoodsListRoutes::discount)).collect(Collectors.toList())), p, 20));
        // 相似商品：同分类的其他商品，按销量（所给商品可为详情页能显示的任一商品）
        server.routes.put("list/similar-goods", p -> {
            JsonObject goods = c.findAny(p.get("id"));
            return goods == null ? ApiServer.error(404) : ApiServer.page(Catalogue.items(c.select(
                    g -> g != goods && g.get("cid").equals(goods.get("cid")), "sell")), p, 20);
        });
        // 预告：尚未开始的商品（site.advance），按 sort 排序
        server.routes.put("list/advance", p -> {
            List<JsonObject> list = new ArrayList<>();
            c.site.getAsJsonArray("advance").forEach(e -> list.add(e.getAsJsonObject()));
            list.removeIf(g -> g.get("start_time").getAsLong() <= ApiServer.now());
            list.sort(Catalogue.order(p.get("sort")));
            return ApiServer.page(Catalogue.items(list), p, 20);
        });
        // 合集：合集 id 即分类 cid，按 sort 排序
        server.routes.put("list/gather", p -> ApiServer.page(Catalogue.items(
                c.select(Catalogue.inCategory(p.get("id")), p.get("sort"))), p, 20));
        // 足迹商品（详情页显示过的）的当前状态：ids 为逗号分隔的 goods_id，已没有的不返回
        server.routes.put("center/foot-goods", p -> {
            JsonArray data = new JsonArray();
            for (String id : p.getOrDefault("ids", "").split(",")) {
                JsonObject g = c.findAny(id);
                if (g != null) {
                    data.add(Catalogue.item(g));
                }
            }
            return ok(data);
        });
        // 每日半价场次：已开始的最后一场正在抢（1），更早的已结束（0），未开始的即将开抢（2）
        server.routes.put("ddq/half-price-round", p -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            JsonArray data = new JsonArray();
            for (int i = 0; i < HALF_ROUNDS.length; i++) {
                boolean started = hour >= Integer.parseInt(HALF_ROUNDS[i]);
                boolean ended = i + 1 < HALF_ROUNDS.length && hour >= Integer.parseInt(HALF_ROUNDS[i + 1]);
                data.add(obj("round", HALF_ROUNDS[i], "round_show", HALF_ROUNDS[i] + ":00",
                        "round_type", !started ? 2 : ended ? 0 : 1));
            }
            return ok(data);
        });
    }

    private static double discount(JsonObject g) {
        return g.get("price").getAsDouble() / g.get("original_price").getAsDouble();
    }
}
