package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Category tab (IndexCategoryPro2Fg). */
final class CategoryRoutes {

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 分类页：每个分类一页，依次为标题(2)、banner(1)、子分类图标(3)、空行(4)；点击打开该分类的商品列表（jump_type 7，值为 cid）
        server.routes.put("home/agg-class-new", p -> {
            JsonArray data = new JsonArray();
            c.categories.forEach(e -> {
                JsonObject cat = e.getAsJsonObject();
                String cid = cat.get("cid").getAsString();
                JsonArray items = new JsonArray();
                items.add(obj("type", 2, "name", cat.get("name"), "label_name", "更多", "jump_type", 7, "jump_value", cid));
                items.add(obj("type", 1, "image", cat.get("banner"), "jump_type", 7, "jump_value", cid));
                cat.getAsJsonArray("subs").forEach(s -> items.add(obj("type", 3, "name", s, "image", cat.get("icon"), "jump_type", 7, "jump_value", cid)));
                items.add(obj("type", 4));
                data.add(obj("name", cat.get("name"), "image", cat.get("icon"), "items", items));
            });
            return ok(data);
        });
    }
}
