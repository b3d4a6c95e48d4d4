package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static standin.ApiServer.now;
import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Home tab, categories, rankings, pop-ups and page config. */
final class HomeRoutes {

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 分类标签（Today_Classify）
        server.routes.put("home/classify", p -> {
            JsonArray data = new JsonArray();
            c.categories.forEach(e -> {
                JsonObject cat = e.getAsJsonObject();
                data.add(obj("cid", cat.get("cid"), "title", cat.get("name"), "icon", cat.get("icon"), "app_pic", cat.get("banner")));
            });
            return ok(data);
        });
        // 分类及子分类
        server.routes.put("home/agg-class", p -> {
            JsonArray data = new JsonArray();
            if ("1".equals(p.get("type"))) {// 首页 tab：精选页在前
                data.add(obj("cid", -1, "name", "上新", "sub_class", new JsonArray()));
            }
            c.categories.forEach(e -> {
                JsonObject cat = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                cat.getAsJsonArray("subs").forEach(s -> subs.add(obj("name", s, "icon", cat.get("icon"), "jump_type", 4, "jump_value", "SearchPage")));
                data.add(obj("cid", cat.get("cid"), "name", cat.get("name"), "icon", cat.get("icon"), "banner", cat.get("banner"),
                        "jump_type", 4, "jump_value", "CategoryPage", "sub_class", subs));
            });
            return ok(data);
        });
        // 热搜词：销量最高的分类的子分类名
        server.routes.put("home/new-search-words", p -> {
            JsonArray data = new JsonArray();
            c.select(g -> true, "sell").stream().map(g -> g.get("cid").getAsInt()).distinct()
                    .forEach(cid -> c.category(cid).getAsJsonArray("subs").forEach(s -> data.add(
                            obj("name", s, "describe", s, "act", 1, "type", 1, "assign", 0))));
            data.get(0).getAsJsonObject().addProperty("assign", 1);// 销量最高的词作搜索框提示
            // 活动词：点击跳转网页（act 2，type 5），高亮显示
            data.add(obj("name", "精选活动", "describe", "精选活动", "act", 2, "type", 5, "url", server.url() + "page/event", "column", 1, "assign", 0));
            return ok(data);
        });
        server.routes.put("home/snap-up-list", p -> ApiServer.page(Catalogue.items(c.select(g -> true, "sell")), p, 20));
        // 分类销量榜，截止到今天结束
        server.routes.put("home/rushing-ranking", p -> {
            List<JsonObject> list = c.select(Catalogue.inCategory(p.get("cid")), "sell");
            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 24);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            JsonObject answer = ok(obj("data", ApiServer.array(Catalogue.items(list)), "server_time", now(), "deadline", end.getTimeInMillis() / 1000));
            answer.addProperty("total", list.size());
            return answer;
        });
        server.routes.put("home/index-init", p -> ok(obj("jhs_group", WebRoutes.pin(server))));
        // 页面配置，版本号随配置内容变化
        server.routes.put("modules/modules", p -> {
            JsonElement page = c.site.get(p.get("page_name"));
            return page == null ? ApiServer.error(404)
                    : ok(obj("config_version", Integer.toHexString(page.toString().hashCode()), p.get("page_name"), page));
        });
        // 已领券总数：接下来三个 7 秒时点的数，每个有券商品每 7 秒被领一次
        long opened = now();
        server.routes.put("modules/update-coupon-num", p -> {
            List<JsonObject> couponGoods = c.select(g -> g.get("coupon_value").getAsDouble() > 0, "sell");
            long coupons = couponGoods.stream().mapToLong(g -> g.get("sell_num").getAsLong()).sum();
            JsonArray saving = new JsonArray();
            long at = now();
            for (long time = at + 7; time <= at + 21; time += 7) {
                saving.add(obj("coupon_num", coupons + (time - opened) / 7 * couponGoods.size(), "time", time));
            }
            return ok(obj("total_saving", saving));
        });
        // 弹窗广告：券额最高的三个商品；悬浮广告：一个
        server.routes.put("recommend/pop", p -> ads(c, 3));
        server.routes.put("recommend/fixed", p -> ads(c, 1));
        // 定时弹框：最新的三个未结束商品，从本整点起每个弹一小时；图片由替身服务器提供（/pic/）
        server.routes.put("recommend/timing-pop", p -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonArray data = new JsonArray();
            long hour = now() / 3600 * 3600;
            c.select(g -> g.get("end_time").getAsLong() > now(), "latest").stream().limit(3).forEach(g -> {
                long start = hour + data.size() * 3600;
                data.add(obj("title", g.get("title"), "jump_type", 1, "jump_value", g.get("id"), "start", start, "end", start + 3599,
                        "start_format", format.format(new Date(start * 1000)), "width", 600, "height", 800,
                        "image", g.get("image").getAsString().replace("http://127.0.0.1/", server.url())));
            });
            return ok(data);
        });
    }

    private static JsonObject ads(Catalogue c, int count) {
        JsonArray list = new JsonArray();
        c.goods.stream().sorted((a, b) -> Double.compare(b.get("coupon_value").getAsDouble(), a.get("coupon_value").getAsDouble()))
                .limit(count).forEach(g -> list.add(obj("ad_id", g.get("id").getAsLong(), "title", g.get("title"), "img_url", g.get("image"),
                        "content_type", 2, "content", g.get("id"), "img_width", 600, "img_height", 800, "open_type", 1)));
        return ok(obj("info", obj("close_btn", 1, "server_time", now(), "emptyList", list.size() == 0 ? 1 : 0, "close_after", 1,
                "pop_interval", 3600, "content_source", 1, "img_width", 600, "img_height", 800), "list", list));
    }
}
