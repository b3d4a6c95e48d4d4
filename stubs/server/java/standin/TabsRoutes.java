package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** DDQ rounds and their goods, the 9.9 tab (navigation, tabs, module lists, gather rankings) and the API goods list. */
final class TabsRoutes {

    /** 各场开始的整点：今天各场与明天 0 点场（总有一场即将开始） */
    static final List<Integer> HOURS = Arrays.asList(0, 8, 10, 13, 15, 20, 24);

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 场次：round 为开始时间（秒），round_type 0 已开抢、1 抢购中（已开始的最后一场）、2 即将开始
        server.routes.put("ddq/round-list", p -> {
            long now = ApiServer.now();
            JsonArray rounds = new JsonArray();
            for (int i = 0; i < HOURS.size(); i++) {
                long start = roundStart(i);
                int type = start > now ? 2 : i + 1 < HOURS.size() && roundStart(i + 1) <= now ? 0 : 1;
                rounds.add(obj("round", start, "round_type", type,
                        "round_show", String.format("%02d:00\n%s", HOURS.get(i) % 24, new String[]{"已开抢", "抢购中", "即将开始"}[type])));
            }
            return ok(rounds);
        });
        // 一场的商品：目录中第 i 个商品属于第 i % 场数 场；热销榜（本场销量前三）、空白行、商品行，开始时间为场次开始
        server.routes.put("ddq/goods-list", p -> {
            long start;
            try {
                start = Long.parseLong(p.get("round"));
            } catch (RuntimeException e) {
                return ApiServer.error(404);
            }
            int index = -1;
            for (int i = 0; i < HOURS.size(); i++) {
                index = roundStart(i) == start ? i : index;
            }
            if (index < 0) {
                return ApiServer.error(404);
            }
            List<JsonObject> goods = new ArrayList<>();
            for (int i = index; i < c.goods.size(); i += HOURS.size()) {
                goods.add(c.goods.get(i));
            }
            List<JsonObject> hot = goods.stream().sorted((a, b) -> b.get("sell_num").getAsInt() - a.get("sell_num").getAsInt())
                    .limit(3).collect(Collectors.toList());
            JsonArray rows = new JsonArray();
            if (!goods.isEmpty()) {
                rows.add(obj("type", "hot", "list", subList(hot)));
                rows.add(obj("type", "empty"));
            }
            for (JsonObject g : goods) {
                rows.add(obj("type", "goods", "id", g.get("id"), "image", g.get("image"), "is_video", 0, "title", g.get("title"),
                        "new_words", g.get("shop_name"), "coupon_value", g.get("coupon_value"), "tag", g == hot.get(0) ? 4 : 0,
                        "sell_num", g.get("sell_num").getAsString(), "price", g.get("price"), "start_time", start));
            }
            JsonObject answer = ok(rows);
            answer.addProperty("total", goods.size());
            return answer;
        });
        // 9块9：导航为各分类的合集与抢购榜（id -1），tab 为精选（id 0）与各分类
        server.routes.put("nine/index", p -> {
            JsonArray navigation = new JsonArray();
            JsonArray tabs = new JsonArray();
            tabs.add(obj("id", "0", "title", "精选"));
            c.categories.forEach(e -> {
                JsonObject cat = e.getAsJsonObject();
                navigation.add(obj("id", cat.get("cid").getAsString(), "title", cat.get("name"), "image", cat.get("icon")));
                tabs.add(obj("id", cat.get("cid").getAsString(), "title", cat.get("name")));
            });
            navigation.add(obj("id", "-1", "title", "抢购榜", "image", c.site.getAsJsonObject("pin").get("pic")));
            return ok(obj("navigation", navigation, "tabs", tabs));
        });
        // 一个 tab：商品按价格从低到高分页；第一页前面是抢购、推荐标题、上新、空白、标题模块
        server.routes.put("nine/list", p -> {
            String id = p.getOrDefault("id", "0");
            List<JsonObject> goods = c.select(Catalogue.inCategory(id), "price");
            JsonObject answer = ApiServer.page(Catalogue.items(goods), p, 10);
            if ("1".equals(p.getOrDefault("page", "1")) && !goods.isEmpty()) {
                JsonArray rows = new JsonArray();
                rows.add(obj("module_type", "hot", "type", "0".equals(id) ? "purchase" : "recommend", "id", id, "title", "限时抢购",
                        "list", subList(c.select(Catalogue.inCategory(id), "sell").stream().limit(5).collect(Collectors.toList())),
                        "total", goods.size()));
                rows.add(obj("module_type", "recommend_title", "title", "为你推荐"));
                rows.add(obj("module_type", "sub_hot", "title", "今日上新",
                        "list", subList(c.select(Catalogue.inCategory(id), "latest").stream().limit(5).collect(Collectors.toList()))));
                rows.add(obj("module_type", "empty"));
                rows.add(obj("module_type", "title", "title", "精选好货"));
                rows.addAll(answer.getAsJsonArray("data"));
                answer.add("data", rows);
            }
            return answer;
        });
        // 合集榜单：分类（id，0 为全部）的商品按销量；抢购榜：有券的商品按销量
        server.routes.put("nine/gather-list", p -> ApiServer.page(Catalogue.items(c.select(Catalogue.inCategory(p.get("id")), "sell")), p, 10));
        server.routes.put("nine/snap-list", p -> ApiServer.page(Catalogue.items(
                c.select(g -> g.get("coupon_value").getAsDouble() > 0, "sell")), p, 10));
        // 接口商品列表：id 为分类（空或 0 为全部，其余 404）；标题、热销横滑、空白、商品
        server.routes.put("list/page", p -> {
            String id = p.getOrDefault("id", "").isEmpty() ? "0" : p.get("id");
            JsonObject cat = id.matches("[1-9]\\d*") ? c.category(Integer.parseInt(id)) : null;
            if (cat == null && !"0".equals(id)) {
                return ApiServer.error(404);
            }
            List<JsonObject> goods = c.select(Catalogue.inCategory(id), "average");
            JsonArray hot = new JsonArray();
            c.select(Catalogue.inCategory(id), "sell").stream().limit(5)
                    .forEach(g -> hot.add(obj("id", g.get("id"), "goodsName", g.get("title"))));
            JsonArray rows = new JsonArray();
            rows.add(obj("moduleType", "title", "title", cat == null ? "全部商品" : cat.get("name").getAsString()));
            rows.add(obj("moduleType", "sub_hot", "title", "热销榜", "subItems", hot));
            rows.add(obj("moduleType", "empty"));
            for (JsonObject g : goods) {
                rows.add(obj("id", g.get("id"), "title", g.get("title"), "imageUrl", g.get("image"), "videoFlag", 0,
                        "platformType", g.get("is_tmall"), "originalPrice", g.get("original_price"), "salesNum", g.get("sell_num"),
                        "priceTag", "券后", "afterCouponPrice", g.get("price"), "couponValue", g.get("coupon_value")));
            }
            return ok(rows);
        });
    }

    /** 第 i 场的开始时间（秒） */
    static long roundStart(int i) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ApiServer.now() * 1000);
        day.set(Calendar.HOUR_OF_DAY, HOURS.get(i));
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    /** 模块里的商品：id 与标题 */
    private static JsonArray subList(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        goods.forEach(g -> list.add(obj("id", g.get("id"), "title", g.get("title"))));
        return list;
    }
}
