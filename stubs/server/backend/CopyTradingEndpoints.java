// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Copy trading: the traders of /backend/copy.json (accounts of the stand-in, is_great_people)
 * with their open and closed trades, and who follows whom. A trader's trade is opened at the
 * product's price at its opening time (the quote series) and priced live from the latest quote; a
 * closed one was closed at the price of its closing time. Profit = (price − build price) ×
 * direction (trade_type 2 up, 1 down) × k_amount × amount × multiple, as the app computes it, the
 * price held within the trade's stop-loss and take-profit prices. The users' own orders
 * (User.orders, kept by the trading area, priced by its rule) count as their trades too.
 *
 * index/arena_order_list lists the traders' open trades, 10 a page, filtered by contract
 * (pro_code), level (the trader's member level), follow (only traders the caller follows) and
 * ordered by openTime (newest first) or else by the trader's level, highest first.
 * user/followOrder lists a user's open trades that others may follow: a trader's own, and the
 * orders a user placed by following one (follow_order_id set). index/order_profit ranks the
 * profitable closed trades. user/follow_user follows (type 1) or unfollows (type 2);
 * user/follow_list lists whom the caller follows (type 1) or who follows the caller (type 2).
 */
public class CopyTradingEndpoints implements Area {
    private static final Map<State, CopyTradingEndpoints> BY_STATE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long MINUTE_MS = 60_000;
    private static final long WEEK_MS = 7L * 24 * 3600 * 1000;

    private final JsonObject seed;
    private final int pageSize;
    private State state;
    /** Traders in seed order. */
    public final List<User> traders = new ArrayList<>();
    /** Every trade of every trader, oldest first. */
    private final List<Trade> trades = new ArrayList<>();
    /** Follower id → ids of the users followed, in the order followed. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    private int nextId = 1;

    /** A trader's order, or a view of a user's order. Times are epoch ms; closeTime 0 while open. */
    public static class Trade {
        public String order_id;
        public User trader;
        public Product product;
        public JsonObject goods;
        public int trade_type;
        public int amount;
        public double build_price;
        public long buildTime;
        public double stop_price;
        public double target_price;
        public double close_price;
        public long closeTime;
        /** The user's order this trade shows, or null for a trader's own trade. */
        public User.Order order;

        boolean open() {
            return closeTime == 0;
        }

        double unitPrice() {
            return goods.get("unit_price").getAsDouble();
        }

        /** Profit at a price, held within the stop-loss and take-profit prices. */
        double profit(double price) {
            if (order != null) {
                return round(TradingEndpoints.profit(order, price));
            }
            double op = trade_type == 2 ? 1 : -1;
            double held = Math.max(Math.min(price * op, target_price * op), stop_price * op) * op;
            return round((held - build_price) * op * goods.get("k_amount").getAsDouble() * amount * product.multiple);
        }

        /** Profit now (open) or at closing. */
        double profit() {
            return profit(open() ? product.latest_price : close_price);
        }
    }

    public CopyTradingEndpoints() {
        try (InputStream in = CopyTradingEndpoints.class.getResourceAsStream("/backend/copy.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pageSize = seed.get("page_size").getAsInt();
    }

    /** The copy-trading area of a running stand-in (for tests). */
    public static CopyTradingEndpoints of(State state) {
        return BY_STATE.get(state);
    }

    @Override
    public void register(Routes routes, State state) {
        this.state = state;
        BY_STATE.put(state, this);
        long now = System.currentTimeMillis();
        int index = 0;
        for (JsonElement element : seed.getAsJsonArray("traders")) {
            JsonObject item = element.getAsJsonObject();
            User trader = state.createUser(item.get("mobile").getAsString(), item.get("password").getAsString());
            trader.nickname = item.get("nickname").getAsString();
            trader.experience = item.get("experience").getAsInt();
            trader.is_great_people = true;
            trader.header = state.seed.getAsJsonArray("avatars").get(item.get("avatar").getAsInt())
                    .getAsJsonObject().get("avatar").getAsString();
            trader.reg_time = now / 1000 - 90L * 24 * 3600 + index++;
            traders.add(trader);
            for (JsonElement open : item.getAsJsonArray("open")) {
                JsonObject o = open.getAsJsonObject();
                open(trader, o.get("pro_code").getAsString(), o.get("goods_id").getAsString(),
                        o.get("trade_type").getAsInt(), o.get("amount").getAsInt(), now - o.get("minutes_ago").getAsLong() * MINUTE_MS);
            }
            for (JsonElement closed : item.getAsJsonArray("closed")) {
                JsonObject o = closed.getAsJsonObject();
                long built = now - o.get("minutes_ago").getAsLong() * MINUTE_MS;
                Trade trade = open(trader, o.get("pro_code").getAsString(), o.get("goods_id").getAsString(),
                        o.get("trade_type").getAsInt(), o.get("amount").getAsInt(), built);
                close(trade, built + o.get("held_minutes").getAsLong() * MINUTE_MS);
            }
        }
        trades.sort(Comparator.comparingLong(t -> t.buildTime));

        routes.api("index/arena_order_list", this::arenaOrders);
        routes.api("index/order_profit", call -> ranking());
        routes.api("index/arena_info", call -> info(user(call.param("user_id")), call.userOrNull()));
        routes.api("user/followOrder", this::followOrders);
        routes.api("user/follow_user", this::followUser);
        routes.api("user/follow_list", this::followList);
    }

    // ---- trading of the traders ----

    /** Opens a trade of the trader at the product's price at time (epoch ms). */
    public Trade open(User trader, String proCode, String goodsId, int tradeType, int amount, long time) {
        synchronized (state) {
            Trade trade = new Trade();
            trade.order_id = "FO" + (nextId++);
            trade.trader = trader;
            trade.product = state.products.get(proCode);
            trade.goods = goods(trade.product, goodsId);
            trade.trade_type = tradeType;
            trade.amount = amount;
            trade.build_price = priceAt(trade.product, time);
            trade.buildTime = time;
            double band = seed.get("stop_target_pct").getAsDouble() / 100 * (tradeType == 2 ? 1 : -1);
            trade.stop_price = round(trade.build_price * (1 - band), trade.product);
            trade.target_price = round(trade.build_price * (1 + band), trade.product);
            trades.add(trade);
            return trade;
        }
    }

    /** Closes a trade at the product's price at time (epoch ms). */
    public void close(Trade trade, long time) {
        synchronized (state) {
            trade.close_price = priceAt(trade.product, time);
            trade.closeTime = time;
        }
    }

    /** The traders' trades and views of every user's orders. */
    private List<Trade> allTrades() {
        List<Trade> all = new ArrayList<>(trades);
        for (User user : state.users) {
            for (User.Order order : user.orders) {
                all.add(view(user, order));
            }
        }
        return all;
    }

    /** A user's order as a trade; its stop-loss and take-profit points (1 point = 1 / multiple) become prices. */
    private Trade view(User user, User.Order order) {
        Trade trade = new Trade();
        trade.order = order;
        trade.order_id = order.order_id;
        trade.trader = user;
        trade.product = state.products.get(order.pro_code);
        trade.goods = goods(trade.product, order.goods_id);
        trade.trade_type = order.trade_type;
        trade.amount = order.amount;
        trade.build_price = order.build_price;
        trade.buildTime = Long.parseLong(order.build_time);
        double op = order.trade_type == 2 ? 1.0 : -1.0;
        int stop = order.stop_loss == 0 ? order.max_stop_loss : order.stop_loss;
        trade.stop_price = round(order.build_price - op * stop / order.multiple, trade.product);
        trade.target_price = order.target_profit == 0 ? 0 : round(order.build_price + op * order.target_profit / order.multiple, trade.product);
        if (order.liqui_type != 0) {
            trade.close_price = order.liqui_price;
            trade.closeTime = Long.parseLong(order.liqui_time);
        }
        return trade;
    }

    /** Ids of the users that the user follows. */
    public Set<String> following(User user) {
        return follows.computeIfAbsent(user.id, id -> new LinkedHashSet<>());
    }

    /** The last recorded price at or before time. */
    private static double priceAt(Product product, long time) {
        List<Product.Tick> ticks = product.ticks;
        int low = 0;
        int high = ticks.size() - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (ticks.get(mid).time <= time) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return ticks.get(low).price;
    }

    private static JsonObject goods(Product product, String goodsId) {
        for (JsonElement element : product.goods_list) {
            if (element.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + goodsId + " in " + product.pro_code);
    }

    // ---- endpoints ----

    /** FollowOrderBean list of the traders' open trades, filtered and paged. */
    private Object arenaOrders(Call call) {
        User caller = call.userOrNull();
        String contract = call.param("contract");
        String level = call.param("level");
        boolean follow = "true".equals(call.param("follow"));
        List<Trade> shown = new ArrayList<>();
        for (Trade trade : trades) {
            if (!trade.open()
                    || contract != null && !contract.isEmpty() && !contract.equals(trade.product.pro_code)
                    || level != null && !level.isEmpty() && !level.equals(String.valueOf(level(trade.trader)))
                    || follow && (caller == null || !following(caller).contains(trade.trader.id))) {
                continue;
            }
            shown.add(trade);
        }
        if ("true".equals(call.param("openTime"))) {
            shown.sort(Comparator.comparingLong((Trade t) -> t.buildTime).reversed());
        } else {
            shown.sort(Comparator.comparingInt((Trade t) -> level(t.trader)).reversed()
                    .thenComparing(Comparator.comparingLong((Trade t) -> t.buildTime).reversed()));
        }
        List<Object> beans = new ArrayList<>();
        for (Trade trade : page(shown, call.param("page"))) {
            beans.add(bean(trade, caller));
        }
        return beans;
    }

    /** SellOrderInfoBean list: the most profitable closed trades, best first. */
    public List<Map<String, Object>> ranking() {
        List<Trade> won = new ArrayList<>();
        for (Trade trade : allTrades()) {
            if (!trade.open() && trade.profit() > 0) {
                won.add(trade);
            }
        }
        won.sort(Comparator.comparingDouble((Trade t) -> t.profit()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Trade trade : won.subList(0, Math.min(won.size(), seed.get("ranking_size").getAsInt()))) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("nick_name", trade.trader.nickname);
            bean.put("header_img", trade.trader.header);
            bean.put("pro_code", trade.product.pro_code);
            bean.put("pro_name", trade.product.pro_name);
            bean.put("pro_loss", trade.profit());
            bean.put("actual_pro_loss_percent", round(trade.profit() / (trade.unitPrice() * trade.amount) * 100));
            bean.put("build_time_unix", String.valueOf(trade.buildTime / 1000));
            bean.put("liqui_time_unix", String.valueOf(trade.closeTime / 1000));
            bean.put("trade_type", trade.trade_type);
            bean.put("amount", trade.amount);
            bean.put("unit_price", (int) trade.unitPrice());
            list.add(bean);
        }
        return list;
    }

    /** FollowGreatPeopleInfo of any user, as the caller (may be null) sees it. */
    private Object info(User user, User caller) {
        long now = System.currentTimeMillis();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.id);
        info.put("nickname", user.nickname);
        info.put("header_img", user.header);
        info.put("level", level(user));
        info.put("me_follow_count", following(user).size());
        info.put("follow_me_count", followers(user).size());
        int followed = 0;
        for (Trade trade : allTrades()) {
            followed += trade.order != null && user.id.equals(trade.order.follow_user_id) ? 1 : 0;
        }
        info.put("follow_order_count", followed);
        int winCount = 0;
        int weekCount = 0;
        int weekWins = 0;
        int orderCount = 0;
        double winMoney = 0;
        double profitSum = 0;
        double depositSum = 0;
        double closedDeposit = 0;
        Map<String, int[]> byProduct = new LinkedHashMap<>();
        for (Product product : state.products.values()) {
            byProduct.put(product.pro_code, new int[2]);
        }
        List<Trade> own = trades(user);
        for (Trade trade : own) {
            int[] counts = byProduct.get(trade.product.pro_code);
            counts[0]++;
            orderCount++;
            depositSum += trade.unitPrice() * trade.amount;
            if (trade.open()) {
                continue;
            }
            double profit = trade.profit();
            closedDeposit += trade.unitPrice() * trade.amount;
            profitSum += profit;
            if (profit > 0) {
                winCount++;
                winMoney += profit;
                counts[1]++;
            }
            if (trade.closeTime > now - WEEK_MS) {
                weekCount++;
                weekWins += profit > 0 ? 1 : 0;
            }
        }
        info.put("order_count", orderCount);
        info.put("win_count", winCount);
        info.put("win_money", round(winMoney));
        info.put("win_lv", weekCount == 0 ? 0 : round(100.0 * weekWins / weekCount));
        info.put("trade_deposit_sum", round(depositSum));
        info.put("pro_loss_sum", round(profitSum));
        info.put("me_pro_loss_lv", closedDeposit == 0 ? 0 : round(profitSum / closedDeposit * 100));
        info.put("is_user_follow", caller != null && following(caller).contains(user.id));
        List<Object> proList = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : byProduct.entrySet()) {
            int closed = 0;
            for (Trade trade : own) {
                if (!trade.open() && trade.product.pro_code.equals(entry.getKey())) {
                    closed++;
                }
            }
            Map<String, Object> pro = new LinkedHashMap<>();
            pro.put("pro_code", entry.getKey());
            pro.put("order_count", entry.getValue()[0]);
            pro.put("win_lv", String.valueOf(closed == 0 ? 0 : round(100.0 * entry.getValue()[1] / closed)));
            proList.add(pro);
        }
        info.put("pro_list", proList);
        return info;
    }

    /** FollowOrderBean list of a user's open trades, 10 a page (hold is always true in the app). */
    private Object followOrders(Call call) {
        User caller = call.userOrNull();
        User owner = user(call.param("userId"));
        List<Trade> own = new ArrayList<>();
        for (Trade trade : trades(owner)) {
            if (trade.open() && (trade.order == null || followsAnOrder(trade.order))) {
                own.add(trade);
            }
        }
        own.sort(Comparator.comparingLong((Trade t) -> t.buildTime).reversed());
        List<Object> beans = new ArrayList<>();
        for (Trade trade : page(own, call.param("page"))) {
            beans.add(bean(trade, caller));
        }
        return beans;
    }

    private Object followUser(Call call) {
        User caller = call.user();
        User target = user(call.param("user_id"));
        if (target == caller) {
            throw new Fail("1", "不能关注自己");
        }
        Set<String> mine = following(caller);
        switch (String.valueOf(call.param("type"))) {
            case "1":
                if (!mine.add(target.id)) {
                    throw new Fail("1", "已关注");
                }
                break;
            case "2":
                if (!mine.remove(target.id)) {
                    throw new Fail("1", "未关注");
                }
                break;
            default:
                throw new Fail("1", "参数错误");
        }
        return new JsonObject();
    }

    /** FollowListBean list: type 1 whom the caller follows, type 2 who follows the caller. */
    private Object followList(Call call) {
        User caller = call.user();
        List<User> users = new ArrayList<>();
        if ("2".equals(call.param("type"))) {
            users.addAll(followers(caller));
        } else {
            for (String id : following(caller)) {
                users.add(user(id));
            }
        }
        List<Object> beans = new ArrayList<>();
        for (User user : page(users, call.param("page"))) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("user_id", user.id);
            bean.put("header_img", user.header);
            bean.put("nickname", user.nickname);
            bean.put("win_lv", String.valueOf(((Map<?, ?>) info(user, caller)).get("win_lv")));
            bean.put("is_follow", following(caller).contains(user.id));
            beans.add(bean);
        }
        return beans;
    }

    // ---- helpers ----

    /** FollowOrderBean of a trade, priced at the latest quote. */
    private Map<String, Object> bean(Trade trade, User caller) {
        Map<?, ?> info = (Map<?, ?>) info(trade.trader, caller);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("user_id", trade.trader.id);
        bean.put("header_img", trade.trader.header);
        bean.put("nickname", trade.trader.nickname);
        bean.put("level", level(trade.trader));
        bean.put("order_count", info.get("order_count"));
        bean.put("follow_me_count", info.get("follow_me_count"));
        bean.put("follow_num", info.get("follow_order_count"));
        bean.put("win_lv", info.get("win_lv"));
        bean.put("win_count", info.get("win_count"));
        bean.put("is_user_follow", info.get("is_user_follow"));
        bean.put("order_id", trade.order_id);
        bean.put("pro_code", trade.product.pro_code);
        bean.put("pro_name", trade.product.pro_name);
        bean.put("unit_cn", trade.product.unit_cn);
        bean.put("goods_id", trade.goods.get("goods_id").getAsString());
        bean.put("product_name", trade.goods.get("pro_name").getAsString());
        bean.put("product_img", trade.goods.get("product_img").getAsString());
        bean.put("trade_type", trade.trade_type);
        bean.put("amount", trade.amount);
        bean.put("weight", round(trade.goods.get("weight").getAsDouble() * trade.amount));
        bean.put("multiple", trade.product.multiple);
        bean.put("unit_price", trade.unitPrice());
        bean.put("k_amount", trade.goods.get("k_amount").getAsDouble());
        bean.put("build_price", trade.build_price);
        bean.put("latest_price", trade.product.latest_price);
        bean.put("stop_loss", trade.stop_price);
        bean.put("target_profit", trade.target_price);
        bean.put("build_time", trade.buildTime);
        double profit = trade.profit();
        bean.put("profitLoss", profit);
        bean.put("profitLossRatio", round(profit / (trade.unitPrice() * trade.amount) * 100));
        bean.put("is_default", 0);
        return bean;
    }

    /** True for an order placed by following another's (order/create_pro sends "0" for none). */
    private static boolean followsAnOrder(User.Order order) {
        return order.follow_order_id != null && !order.follow_order_id.isEmpty() && !order.follow_order_id.equals("0");
    }

    /** The user's trades: a trader's own and the user's orders. */
    public List<Trade> trades(User user) {
        List<Trade> own = new ArrayList<>();
        for (Trade trade : trades) {
            if (trade.trader == user) {
                own.add(trade);
            }
        }
        for (User.Order order : user.orders) {
            own.add(view(user, order));
        }
        return own;
    }

    /** The member level (1–7) of the user's experience. */
    private int level(User user) {
        return state.level(user.experience).get("level").getAsInt();
    }

    private List<User> followers(User user) {
        List<User> list = new ArrayList<>();
        for (User other : state.users) {
            if (following(other).contains(user.id)) {
                list.add(other);
            }
        }
        return list;
    }

    private User user(String id) {
        for (User user : state.users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        throw new Fail("1", "用户不存在");
    }

    private <T> List<T> page(List<T> all, String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(all.size(), (number - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double round(double price, Product product) {
        return Double.parseDouble(product.format(price));
    }
}
