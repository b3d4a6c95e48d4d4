package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The goods catalogue of the stand-in (stubs/server/goods.json): categories, goods and a few site settings. */
final class Catalogue {

    final JsonArray categories;
    final List<JsonObject> goods = new ArrayList<>();
    final JsonObject site;

    private Catalogue(JsonObject root) {
        categories = root.getAsJsonArray("categories");
        root.getAsJsonArray("goods").forEach(g -> goods.add(g.getAsJsonObject()));
        site = root.getAsJsonObject("site");
    }

    static Catalogue load() {
        try {
            return new Catalogue(JsonParser.parseString(new String(
                    Files.readAllBytes(Paths.get("stubs/server/goods.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** goods by our id or by its Taobao goods_id */
    JsonObject find(String id) {
        for (JsonObject g : goods) {
            if (g.get("id").getAsString().equals(id) || g.get("goods_id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** goods the detail page can show: the catalogue's, the not yet started ones (site.advance), the shops' others (site.shop_goods) */
    JsonObject findAny(String id) {
        JsonObject g = find(id);
        for (String list : new String[]{"advance", "shop_goods"}) {
            for (JsonElement e : site.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                g = g == null && (o.get("id").getAsString().equals(id) || o.get("goods_id").getAsString().equals(id)) ? o : g;
            }
        }
        return g;
    }

    /** the goods passing the filter, sorted by the app's sort values (average = catalogue order) */
    List<JsonObject> select(Predicate<JsonObject> filter, String sort) {
        return goods.stream().filter(filter).sorted(order(sort)).collect(Collectors.toList());
    }

    static Comparator<JsonObject> order(String sort) {
        return "latest".equals(sort) ? by("start_time").reversed()
                : "sell".equals(sort) ? by("sell_num").reversed()
                : "price".equals(sort) ? by("price")
                : "price-down".equals(sort) ? by("price").reversed() : (a, b) -> 0;
    }

    private static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble(g -> g.get(key).getAsDouble());
    }

    static Predicate<JsonObject> inCategory(String cid) {
        return g -> cid == null || "0".equals(cid) || g.get("cid").getAsString().equals(cid);
    }

    /** a goods as a list item: the catalogue fields plus price_tag, origin and overdue (1 = ended) */
    static JsonObject item(JsonObject g) {
        JsonObject item = g.deepCopy();
        item.addProperty("price_tag", "券后");
        item.addProperty("origin", "");
        item.addProperty("overdue", g.get("end_time").getAsLong() < ApiServer.now() ? 1 : 0);
        return item;
    }

    static List<JsonObject> items(List<JsonObject> list) {
        return list.stream().map(Catalogue::item).collect(Collectors.toList());
    }

    static String itemUrl(JsonObject g) {
        return "https://item.taobao.com/item.htm?id=" + g.get("goods_id").getAsString();
    }

    JsonObject category(int cid) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("cid").getAsInt() == cid) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }
}
