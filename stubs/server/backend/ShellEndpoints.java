// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Launch and shell: home data, quotes list, banners, notices and popups, version, result popups,
 * account and balance.
 */
public class ShellEndpoints implements Area {

    @Override
    public void register(Routes routes, State state) {
        routes.api("index/home", this::home);
        routes.api("index/static_html", call -> banners(call.state, call.param("type")));
        routes.api("index/goods_all_now", call -> new ArrayList<>(call.state.products.values()));
        routes.api("index/important_data", call -> important(call.state));
        routes.api("index/news_list_notice", call -> call.state.seed.getAsJsonArray("news_notice"));
        routes.api("notice/unread", this::unreadNotice);
        routes.api("notice/read", this::readNotice);
        routes.api("index/ad_post", call -> {
            call.state.adPosts++;
            return new JsonObject();
        });
        routes.api("index/version", call -> call.state.version);
        routes.api("user/push_list", this::pushList);
        routes.api("user/push_success", this::pushSuccess);
        routes.api("user/get_account", call -> call.state.account(call.user(), call.token()));
        routes.api("user/balance", call -> {
            User user = call.user();
            JsonObject balance = new JsonObject();
            balance.addProperty("available_balance", user.availablebalance);
            balance.addProperty("can_withdraw_balance", user.can_withdraw_balance);
            return balance;
        });
    }

    /** HomeData: the live goods as contract, type "1" banners, seed retail goods, notices, gifs, version. */
    private Object home(Call call) {
        State state = call.state;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("important", important(state));
        data.put("notice", state.seed.getAsJsonArray("news_notice"));
        data.put("retail", state.seed.getAsJsonArray("retail"));
        data.put("contract", new ArrayList<>(state.products.values()));
        data.put("version", state.version);
        data.put("banner", banners(state, "1"));
        // Profitable closed orders for the carousel; the trading area's orders fill this.
        data.put("orderProfit", new ArrayList<>());
        data.put("gif", state.seed.getAsJsonArray("gif"));
        data.put("authSecret", state.seed.get("auth_secret").getAsString());
        return data;
    }

    /** ImageItemBean list of one advert type. */
    private static JsonArray banners(State state, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement element : state.seed.getAsJsonArray("banners")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(element);
            }
        }
        return list;
    }

    /** ImportantBean: the first seed item not yet expired, else an empty one. */
    private static JsonObject important(State state) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : state.seed.getAsJsonArray("important")) {
            long end = element.getAsJsonObject().get("end_time_unix").getAsLong();
            if (end == 0 || end > now) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** ImportDialogBean: the first popup notice the user has not read, else an empty one (no popup). */
    private Object unreadNotice(Call call) {
        User user = call.user();
        for (JsonElement element : call.state.seed.getAsJsonArray("notices")) {
            if (!user.readNotices.contains(element.getAsJsonObject().get("id").getAsString())) {
                return element;
            }
        }
        return new JsonObject();
    }

    private Object readNotice(Call call) {
        User user = call.user();
        String id = call.param("id");
        for (JsonElement element : call.state.seed.getAsJsonArray("notices")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                user.readNotices.add(id);
                return new JsonObject();
            }
        }
        throw new Fail("1", "通知不存在");
    }

    /** FreshListBean: the oldest result popup not yet shown, else an empty one (send_type 0). */
    private Object pushList(Call call) {
        for (User.Push push : call.user().pushes) {
            if (push.status == 0) {
                return push;
            }
        }
        return new JsonObject();
    }

    private Object pushSuccess(Call call) {
        String id = call.param("id");
        for (User.Push push : call.user().pushes) {
            if (push.id.equals(id)) {
                push.status = 1;
                push.send_time = System.currentTimeMillis() / 1000;
                return new JsonObject();
            }
        }
        throw new Fail("1", "消息不存在");
    }
}
