package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static standin.ApiServer.now;
import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Home tab pick and category pages, launcher start page and guide. */
final class HomeAreaRoutes {

    static void register(ApiServer server) {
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
    }
}
