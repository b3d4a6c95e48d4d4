package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/** User centre: visits, savings, collections and TLJ, kept per device / user (uid) while the server runs. */
final class UserRoutes {

    static void register(ApiServer server) {
        Map<String, Integer> visits = new ConcurrentHashMap<>();
        Map<String, Double> savings = new ConcurrentHashMap<>();
        Map<String, Set<String>> tlj = new ConcurrentHashMap<>();
        server.routes.put("center/user-visit", p -> messages("第" + visits.merge(p.get("imei"), 1, Integer::sum) + "次访问"));
        // 领券购买：累计该用户省下的券额
        server.routes.put("center/saving-money", p -> ok(obj("saving",
                String.format("%.2f", savings.merge(p.get("uid"), Double.parseDouble(p.getOrDefault("coupon_value", "0")), Double::sum)))));
        server.routes.put("center/add-collection", p -> {
            // 已经收藏过：1272
            return server.collections.computeIfAbsent(p.get("uid"), k -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(p.get("id"))
                    ? messages("收藏成功") : ApiServer.error(1272);
        });
        server.routes.put("center/del-collection", p -> {
            server.collections.getOrDefault(p.get("uid"), ConcurrentHashMap.newKeySet()).removeAll(java.util.Arrays.asList(p.get("id").split(",")));
            return messages("已取消收藏");
        });
        // 淘礼金：每个用户每个链接领一次，再领返回 1251
        server.routes.put("center/enable-get-tlj", p -> {
            boolean first = tlj.computeIfAbsent(p.get("uid"), k -> ConcurrentHashMap.newKeySet()).add(p.get("url"));
            JsonObject answer = ok(obj("url", p.get("url"), "msg", first ? "" : "您已领过这份淘礼金，分享给好友一起领吧"));
            answer.addProperty("status", first ? 0 : 1251);
            return answer;
        });
    }

    private static JsonObject messages(String msg) {
        JsonArray data = new JsonArray();
        data.add(obj("msg", msg));
        return ok(data);
    }
}
