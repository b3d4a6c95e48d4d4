package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** Keyword search and search suggestions. */
final class SearchRoutes {

    static void register(ApiServer server) {
        Catalogue c = server.catalogue;
        // 搜索：标题或分类名含关键词。多于一页时服务端排序分页（type 1）；否则整批返回由客户端排序，
        // 含无券商品时可按券筛选（type 0，filter_coupon 1）
        server.routes.put("list/search-new", p -> {
            String word = p.getOrDefault("key_word", "");
            Predicate<JsonObject> match = g -> g.get("title").getAsString().contains(word)
                    || c.category(g.get("cid").getAsInt()).get("name").getAsString().contains(word);
            List<JsonObject> found = Catalogue.items(c.select(match, p.get("sort")));
            JsonObject answer = ApiServer.page(found, p, 10);
            boolean paged = found.size() > 10;
            boolean noCoupon = found.stream().anyMatch(g -> g.get("coupon_value").getAsDouble() == 0);
            answer.add("data", obj("type", paged ? 1 : 0, "filter_coupon", !paged && noCoupon ? 1 : 0, "list", answer.get("data")));
            answer.addProperty("cac_id", "search_" + Integer.toHexString(word.hashCode()));
            return answer;
        });
        // 联想词：含关键词的子分类名和商品标题（空关键词无联想词）
        server.routes.put("list/associate-words", p -> {
            String word = p.getOrDefault("key_word", "");
            Set<String> words = new LinkedHashSet<>();
            c.categories.forEach(e -> e.getAsJsonObject().getAsJsonArray("subs").forEach(s -> words.add(s.getAsString())));
            c.goods.forEach(g -> words.add(g.get("title").getAsString()));
            JsonArray data = new JsonArray();
            words.stream().filter(w -> !word.isEmpty() && w.contains(word)).limit(10).forEach(w -> data.add(obj("val", w)));
            return ok(data);
        });
    }
}
