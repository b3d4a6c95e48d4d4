package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;

/**
 * Accounts (user/register, user/login, user/change-pass), user/feedback, the user centre (center/user-center)
 * and the collection list (center/collect-list), kept per user while the server runs. Failures answer status 1
 * with data [{msg}]. A user's saving is UserRoutes' center/saving-money total.
 */
final class UserAreaRoutes {

    static void register(ApiServer server) {
        // phone -> {uid, password}
        Map<String, String[]> accounts = new ConcurrentHashMap<>();
        Map<String, List<String>> feedback = new ConcurrentHashMap<>();
        server.routes.put("user/register", p -> {
            String[] account = {"" + (10001 + accounts.size()), p.get("pass")};
            return accounts.putIfAbsent(p.get("phone"), account) != null ? answer(1, "该手机号已注册") : user(server, p.get("phone"), account);
        });
        server.routes.put("user/login", p -> {
            String[] account = accounts.get(p.get("phone"));
            return account == null || !account[1].equals(p.get("pass")) ? answer(1, "手机号或密码错误") : user(server, p.get("phone"), account);
        });
        server.routes.put("user/change-pass", p -> {
            for (String[] account : accounts.values()) {
                if (account[0].equals(p.get("uid"))) {
                    if (!account[1].equals(p.get("old_pass"))) {
                        return answer(1, "原密码错误");
                    }
                    account[1] = p.get("new_pass");
                    return answer(0, "密码修改成功");
                }
            }
            return answer(1, "请先登录");
        });
        server.routes.put("user/feedback", p -> {
            feedback.computeIfAbsent(p.get("uid"), k -> new CopyOnWriteArrayList<>()).add(p.get("content"));
            return answer(0, "感谢您的反馈");
        });
        server.routes.put("center/user-center", p -> ok(obj("saving", saving(server, p.get("uid")),
                "about_url", server.url() + "page/about", "help_url", server.url() + "page/help")));
        // 收藏列表（新收藏的在前）：在售的在 valid，券已结束或已下架的在 invalid（overdue 1）
        server.routes.put("center/collect-list", p -> {
            JsonArray valid = new JsonArray(), invalid = new JsonArray();
            List<String> ids = new ArrayList<>(server.collections.getOrDefault(p.get("uid"), Set.of()));
            Collections.reverse(ids);
            for (String id : ids) {
                JsonObject g = find(server.catalogue, id);
                JsonObject item = g == null ? obj("id", id, "overdue", 1) : Catalogue.item(g);
                (item.get("overdue").getAsInt() == 1 ? invalid : valid).add(item);
            }
            return ok(obj("valid", valid, "invalid", invalid));
        });
    }

    /** a goods the detail page can show: the catalogue's, a not yet started one (site.advance) or a shop's (site.shop_goods) */
    private static JsonObject find(Catalogue c, String id) {
        JsonObject g = c.find(id);
        for (String list : new String[]{"advance", "shop_goods"}) {
            for (JsonElement e : c.site.getAsJsonArray(list)) {
                g = g == null && e.getAsJsonObject().get("id").getAsString().equals(id) ? e.getAsJsonObject() : g;
            }
        }
        return g;
    }

    private static JsonObject user(ApiServer server, String phone, String[] account) {
        return ok(obj("user_id", account[0], "user_name", phone, "token", UUID.randomUUID().toString(),
                "saving", saving(server, account[0])));
    }

    private static JsonElement saving(ApiServer server, String uid) {
        return server.routes.get("center/saving-money").answer(Map.of("uid", uid)).getAsJsonObject("data").get("saving");
    }

    private static JsonObject answer(int status, String msg) {
        JsonArray data = new JsonArray();
        data.add(obj("msg", msg));
        JsonObject answer = ok(data);
        answer.addProperty("status", status);
        return answer;
    }
}
