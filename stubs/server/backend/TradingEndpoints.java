// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Trading: K-line rows from the products' price series, orders placed with the balance or a ticket,
 * open positions and their take-profit / stop-loss, closing by hand or when the price crosses a
 * limit (checked on every tick), order history. Orders and tickets are kept on the User (shared
 * facts); a user's tickets and novice coupon show in user/get_account.
 *
 * Money rules (those the app shows): a balance order takes unit_price × amount from the balance and
 * earns round(fee × 5) points and fee × 100 experience, fee = trade_fee × amount (the "退订服务费"
 * that the price includes). Profit = price move × direction × k_amount × amount × multiple, the move
 * in points (× multiple) held between -stop-loss and +take-profit, never below 0 for a ticket order
 * (OrderDetailActivity's rule). Closing gives back unit_price × amount − fee + profit for a balance
 * order, and the profit (≥ 0) for a ticket order.
 */
public class TradingEndpoints implements Area {
    private static final int PAGE_SIZE = 10;
    private static final int MAX_CANDLES = 300;
    private static final long MINUTE_MS = 60_000;

    private State state;
    private int nextOrderNo = 1;

    @Override
    public void register(Routes routes, State state) {
        this.state = state;
        routes.api("index/k_map", this::kMap);
        routes.api("order/create_pro", this::createPro);
        routes.api("order/user_no_manual_order", this::holdOrders);
        routes.api("order/set_order_price", this::setOrderPrice);
        routes.api("order/manual_liqui", this::manualLiqui);
        routes.api("order/order_list", this::historyOrders);
        state.accountParts.add(this::accountTickets);
        state.tickListeners.add(this::checkLimits);
    }

    /** Gives the user a usable ticket for goods_id (a test's own call); a novice coupon takes the goods' ticket point ranges. */
    public static User.Ticket giveTicket(State state, User user, String goodsId, boolean novice) {
        User.Ticket ticket = new User.Ticket();
        ticket.id = "T" + user.id + "-" + (user.tickets.size() + 1);
        ticket.goods_id.add(goodsId);
        ticket.novice = novice;
        ticket.coupon_name = novice ? "新手体验券" : "代金券";
        ticket.sum = goods(state, goodsId).get("unit_price").getAsInt();
        ticket.add_time = System.currentTimeMillis() / 1000;
        ticket.end_time = ticket.add_time + 7 * 24 * 3600;
        if (novice) {
            JsonObject goods = goods(state, goodsId);
            ticket.min_profit_point = goods.get("min_ticket_target_profit").getAsInt();
            ticket.max_profit_point = goods.get("max_ticket_target_profit").getAsInt();
            ticket.min_stop_point = goods.get("min_ticket_stop_loss").getAsInt();
            ticket.max_stop_point = goods.get("max_ticket_stop_loss").getAsInt();
        }
        user.tickets.add(ticket);
        return ticket;
    }

    // ---- K-line ----

    /**
     * Rows for MarketNewActivity: type 1 time-share [label "HH:mm", price] for every minute of today
     * (0 for the minutes still to come); candles [t_seconds, open, high, low, close] for type 9 (1 min),
     * 2 (5 min), 3 (15 min), 4 (30 min), 5 (1 h), 6 (4 h), 8 (day), the last MAX_CANDLES of them.
     */
    private Object kMap(Call call) {
        Product product = state.products.get(call.param("pro_code"));
        if (product == null) {
            throw new Fail("1", "商品不存在");
        }
        String type = String.valueOf(call.param("type"));
        switch (type) {
            case "1":
                return timeShare(product);
            case "9":
                return candles(product, MINUTE_MS);
            case "2":
                return candles(product, 5 * MINUTE_MS);
            case "3":
                return candles(product, 15 * MINUTE_MS);
            case "4":
                return candles(product, 30 * MINUTE_MS);
            case "5":
                return candles(product, 60 * MINUTE_MS);
            case "6":
                return candles(product, 240 * MINUTE_MS);
            case "8":
                return candles(product, 1440 * MINUTE_MS);
            default:
                throw new Fail("1", "不支持的K线类型");
        }
    }

    private static List<List<Object>> timeShare(Product product) {
        long now = System.currentTimeMillis();
        long dayStart = localFloor(now, 1440 * MINUTE_MS);
        SimpleDateFormat label = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<Product.Tick> ticks = product.ticks;
        int index = 0;
        while (index < ticks.size() && ticks.get(index).time < dayStart) {
            index++;
        }
        double price = index > 0 ? ticks.get(index - 1).price : ticks.get(0).price;
        List<List<Object>> rows = new ArrayList<>();
        for (long minute = dayStart; minute < dayStart + 1440 * MINUTE_MS; minute += MINUTE_MS) {
            List<Object> row = new ArrayList<>();
            row.add(label.format(new Date(minute)));
            if (minute > now) {
                row.add(0);
            } else {
                while (index < ticks.size() && ticks.get(index).time < minute + MINUTE_MS) {
                    price = ticks.get(index++).price;
                }
                row.add(price);
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<List<Object>> candles(Product product, long period) {
        Map<Long, double[]> buckets = new TreeMap<>();
        for (Product.Tick tick : product.ticks) {
            double[] c = buckets.get(localFloor(tick.time, period));
            if (c == null) {
                buckets.put(localFloor(tick.time, period), new double[]{tick.price, tick.price, tick.price, tick.price});
            } else {
                c[1] = Math.max(c[1], tick.price);
                c[2] = Math.min(c[2], tick.price);
                c[3] = tick.price;
            }
        }
        List<List<Object>> rows = new ArrayList<>();
        int skip = Math.max(0, buckets.size() - MAX_CANDLES);
        for (Map.Entry<Long, double[]> entry : buckets.entrySet()) {
            if (skip-- > 0) {
                continue;
            }
            double[] c = entry.getValue();
            List<Object> row = new ArrayList<>();
            row.add(entry.getKey() / 1000);
            row.add(c[0]);
            row.add(c[1]);
            row.add(c[2]);
            row.add(c[3]);
            rows.add(row);
        }
        return rows;
    }

    /** Start (epoch ms) of the period that holds time, periods counted from local midnight. */
    private static long localFloor(long time, long period) {
        long offset = TimeZone.getDefault().getOffset(time);
        return Math.floorDiv(time + offset, period) * period - offset;
    }

    // ---- orders ----

    private Object createPro(Call call) {
        User user = call.user();
        JsonObject goods = goods(state, call.param("goods_id"));
        Product product = productOf(state, goods);
        int tradeType = intParam(call, "trade_type");
        int amount = intParam(call, "amount");
        boolean useTicket = intParam(call, "use_ticket") == 1;
        int targetProfit = intParam(call, "target_profit");
        int stopLoss = intParam(call, "stop_loss");
        if (tradeType != 1 && tradeType != 2) {
            throw new Fail("1", "订购方向有误");
        }
        if (amount < 1 || amount > 10) {
            throw new Fail("1", "订购数量为1-10件");
        }
        if (product.during_type != 1) {
            throw new Fail("1", "当前已闭市");
        }
        User.Ticket ticket = null;
        if (useTicket) {
            if (amount != 1) {
                throw new Fail("1", "每次只能使用一张代金券");
            }
            ticket = usableTicket(user, goods.get("goods_id").getAsString(), intParam(call, "is_first") == 1);
            if (ticket == null) {
                throw new Fail("1", "代金券不足");
            }
        }
        int[] limits = limits(goods, ticket, useTicket);
        if (targetProfit < limits[0] || targetProfit > limits[1] || stopLoss < limits[2] || stopLoss > limits[3]) {
            throw new Fail("1", "止盈止损超出范围");
        }
        double cost = useTicket ? 0 : mul(goods.get("unit_price").getAsDouble(), amount);
        if (cost > user.availablebalance) {
            throw new Fail("1", "余额不足");
        }

        user.availablebalance = sub(user.availablebalance, cost);
        user.can_withdraw_balance = Math.min(user.can_withdraw_balance, user.availablebalance);
        double fee = useTicket ? 0 : mul(goods.get("trade_fee").getAsDouble(), amount);
        int integral = (int) Math.round(fee * 5);
        user.addIntegral(integral, "订购" + product.pro_name);
        user.addExperience((int) Math.round(fee * 100), "订购" + product.pro_name);
        long now = System.currentTimeMillis();
        if (ticket != null) {
            ticket.used_time = now / 1000;
        }
        user.orderTimes.add(now / 1000);

        User.Order order = new User.Order();
        order.order_id = "HW" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now))
                + String.format("%04d", nextOrderNo++);
        order.user_id = user.id;
        order.pro_code = product.pro_code;
        order.pro_name = product.pro_name;
        order.goods_id = goods.get("goods_id").getAsString();
        order.retail_id = goods.get("retail_id").getAsString();
        order.product_code = goods.get("product_code").getAsString();
        order.product_name = goods.get("pro_name").getAsString();
        order.product_img = goods.get("product_img").getAsString();
        order.trade_type = tradeType;
        order.amount = amount;
        order.unit_price = goods.get("unit_price").getAsDouble();
        order.k_amount = goods.get("k_amount").getAsDouble();
        order.multiple = product.multiple;
        order.trade_fee = fee;
        order.use_ticket = useTicket ? 1 : 0;
        order.ticket_id = ticket == null ? "" : ticket.id;
        order.min_target_profit = goods.get("min_target_profit").getAsInt();
        order.max_target_profit = goods.get("max_target_profit").getAsInt();
        order.default_target_profit = goods.get("default_target_profit").getAsInt();
        order.min_stop_loss = goods.get("min_stop_loss").getAsInt();
        order.max_stop_loss = goods.get("max_stop_loss").getAsInt();
        order.default_stop_loss = goods.get("default_stop_loss").getAsInt();
        order.min_ticket_target_profit = goods.get("min_ticket_target_profit").getAsInt();
        order.max_ticket_target_profit = goods.get("max_ticket_target_profit").getAsInt();
        order.min_ticket_stop_loss = goods.get("min_ticket_stop_loss").getAsInt();
        order.max_ticket_stop_loss = goods.get("max_ticket_stop_loss").getAsInt();
        if (ticket != null && ticket.novice) {
            order.min_ticket_target_profit = ticket.min_profit_point;
            order.max_ticket_target_profit = ticket.max_profit_point;
            order.min_ticket_stop_loss = ticket.min_stop_point;
            order.max_ticket_stop_loss = ticket.max_stop_point;
        }
        setLimits(order, targetProfit, stopLoss);
        order.build_price = product.latest_price;
        order.build_time = String.valueOf(now);
        order.liqui_time = "";
        order.follow_order_id = String.valueOf(call.param("follow_order_id"));
        order.follow_user_id = String.valueOf(call.param("follow_user_id"));
        price(order, product.latest_price);
        user.orders.add(0, order);

        JsonObject level = state.level(user.experience);
        JsonObject result = new JsonObject();
        result.addProperty("level", level.get("level").getAsInt());
        result.addProperty("level_discount", level.get("discount").getAsDouble());
        result.addProperty("build_price", order.build_price);
        result.addProperty("order_id", order.order_id);
        result.addProperty("integral", integral);
        return result;
    }

    /** Open positions, newest first, priced at the latest quotes. */
    private Object holdOrders(Call call) {
        List<User.Order> list = new ArrayList<>();
        for (User.Order order : call.user().orders) {
            if (order.liqui_type == 0) {
                price(order, state.products.get(order.pro_code).latest_price);
                list.add(order);
            }
        }
        return list;
    }

    private Object setOrderPrice(Call call) {
        User.Order order = openOrder(call.user(), call.param("order_id"));
        int targetProfit = intParam(call, "target_profit");
        int stopLoss = intParam(call, "stop_loss");
        boolean ticket = order.use_ticket == 1;
        if (targetProfit < (ticket ? order.min_ticket_target_profit : order.min_target_profit)
                || targetProfit > (ticket ? order.max_ticket_target_profit : order.max_target_profit)
                || stopLoss < (ticket ? order.min_ticket_stop_loss : order.min_stop_loss)
                || stopLoss > (ticket ? order.max_ticket_stop_loss : order.max_stop_loss)) {
            throw new Fail("1", "止盈止损超出范围");
        }
        setLimits(order, targetProfit, stopLoss);
        price(order, state.products.get(order.pro_code).latest_price);
        return new JsonObject();
    }

    /** Closes at the latest price (liqui_type 3). */
    private Object manualLiqui(Call call) {
        User user = call.user();
        User.Order order = openOrder(user, call.param("order_id"));
        Product product = state.products.get(order.pro_code);
        if (product.during_type != 1) {
            throw new Fail("1", "当前已闭市");
        }
        close(user, order, product.latest_price, 3);
        return new JsonObject();
    }

    /** Closed orders, the latest closed first, PAGE_SIZE a page (page from 1). */
    private Object historyOrders(Call call) {
        int page = Math.max(1, intParam(call, "page"));
        List<User.Order> closed = new ArrayList<>();
        for (User.Order order : call.user().orders) {
            if (order.liqui_type != 0) {
                closed.add(order);
            }
        }
        closed.sort((a, b) -> Long.compare(Long.parseLong(b.liqui_time), Long.parseLong(a.liqui_time)));
        int from = Math.min(closed.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(closed.subList(from, Math.min(closed.size(), from + PAGE_SIZE)));
    }

    /** After each tick: a position whose move reached its take-profit (4) or stop-loss (5) closes at that limit's price. */
    private void checkLimits() {
        for (User user : state.users) {
            for (User.Order order : new ArrayList<>(user.orders)) {
                if (order.liqui_type != 0) {
                    continue;
                }
                Product product = state.products.get(order.pro_code);
                int direction = order.trade_type == 2 ? 1 : -1;
                double points = mul(sub(product.latest_price, order.build_price), direction * order.multiple);
                int stop = order.stop_loss == 0 ? order.max_stop_loss : order.stop_loss;
                if (order.target_profit != 0 && points >= order.target_profit) {
                    close(user, order, limitPrice(order, direction * order.target_profit), 4);
                } else if (stop != 0 && points <= -stop) {
                    close(user, order, limitPrice(order, -direction * stop), 5);
                }
            }
        }
    }

    private void close(User user, User.Order order, double price, int liquiType) {
        price(order, price);
        order.liqui_price = price;
        order.liqui_time = String.valueOf(System.currentTimeMillis());
        order.liqui_type = liquiType;
        double credit = order.use_ticket == 1 ? order.profitAndLoss
                : sub(mul(order.unit_price, order.amount), order.trade_fee) + order.profitAndLoss;
        credit = Math.max(0, credit);
        user.availablebalance = add(user.availablebalance, credit);
        user.can_withdraw_balance = Math.min(add(user.can_withdraw_balance, credit), user.availablebalance);
    }

    /** The OrderDetailActivity rule at price: points held between the limits, ticket orders never below 0. */
    static double profit(User.Order order, double price) {
        int direction = order.trade_type == 2 ? 1 : -1;
        double points = mul(sub(price, order.build_price), direction * order.multiple);
        int stop = order.stop_loss == 0 ? order.max_stop_loss : order.stop_loss;
        if (order.target_profit != 0 && points >= order.target_profit) {
            points = order.target_profit;
        }
        if (points <= -stop) {
            points = -stop;
        }
        if (points < 0 && order.use_ticket == 1) {
            points = 0;
        }
        return mul(mul(points, order.k_amount), order.amount);
    }

    private static void price(User.Order order, double price) {
        order.new_price = price;
        order.profitAndLoss = profit(order, price);
        order.pro_loss = order.profitAndLoss;
    }

    private static void setLimits(User.Order order, int targetProfit, int stopLoss) {
        order.target_profit = targetProfit;
        order.stop_loss = stopLoss;
        order.target_profit_money = mul(mul(targetProfit, order.k_amount), order.amount);
        order.stop_loss_money = mul(mul(stopLoss == 0 ? order.max_stop_loss : stopLoss, order.k_amount), order.amount);
    }

    /** The price points away from the build price, in the product's price steps. */
    private double limitPrice(User.Order order, int points) {
        Product product = state.products.get(order.pro_code);
        return Double.parseDouble(product.format(add(order.build_price,
                BigDecimal.valueOf(points).divide(BigDecimal.valueOf(order.multiple), 10, RoundingMode.HALF_UP).doubleValue())));
    }

    /** {min tp, max tp, min sl, max sl} for a new order. */
    private static int[] limits(JsonObject goods, User.Ticket ticket, boolean useTicket) {
        if (ticket != null && ticket.novice) {
            return new int[]{ticket.min_profit_point, ticket.max_profit_point, ticket.min_stop_point, ticket.max_stop_point};
        }
        String prefix = useTicket ? "_ticket" : "";
        return new int[]{goods.get("min" + prefix + "_target_profit").getAsInt(), goods.get("max" + prefix + "_target_profit").getAsInt(),
                goods.get("min" + prefix + "_stop_loss").getAsInt(), goods.get("max" + prefix + "_stop_loss").getAsInt()};
    }

    /** A usable ticket of goodsId: a novice coupon first when the order is the novice one. */
    private static User.Ticket usableTicket(User user, String goodsId, boolean first) {
        User.Ticket found = null;
        for (User.Ticket ticket : user.tickets) {
            if (ticket.type(System.currentTimeMillis() / 1000).equals("1") && ticket.goods_id.contains(goodsId)
                    && (found == null || (first && ticket.novice && !found.novice))) {
                found = ticket;
            }
        }
        return found;
    }

    private static User.Order openOrder(User user, String orderId) {
        for (User.Order order : user.orders) {
            if (order.order_id.equals(orderId)) {
                if (order.liqui_type != 0) {
                    throw new Fail("1", "订单已退订");
                }
                return order;
            }
        }
        throw new Fail("1", "订单不存在");
    }

    /** user/get_account: "noviceCoupon", the first usable novice coupon (the coupon counts come from the rewards area). */
    private void accountTickets(User user, JsonObject account) {
        User.Ticket novice = null;
        for (User.Ticket ticket : user.tickets) {
            if (ticket.novice && novice == null && ticket.type(System.currentTimeMillis() / 1000).equals("1")) {
                novice = ticket;
            }
        }
        if (novice != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponId", novice.id);
            coupon.addProperty("code", novice.id);
            coupon.addProperty("name", novice.coupon_name);
            coupon.addProperty("couponMinStopPoint", String.valueOf(novice.min_stop_point));
            coupon.addProperty("couponMaxStopPoint", String.valueOf(novice.max_stop_point));
            coupon.addProperty("couponMinProfitPoint", String.valueOf(novice.min_profit_point));
            coupon.addProperty("couponMaxProfitPoint", String.valueOf(novice.max_profit_point));
            coupon.addProperty("contractCode", productOf(state, goods(state, novice.goods_id.get(0))).pro_code);
            coupon.addProperty("useProductId", novice.goods_id.get(0));
            account.add("noviceCoupon", coupon);
        }
    }

    /** The seed goods item (GoodsItemBean) of goods_id. */
    static JsonObject goods(State state, String goodsId) {
        for (Product product : state.products.values()) {
            for (JsonElement element : product.goods_list) {
                JsonObject goods = element.getAsJsonObject();
                if (goods.get("goods_id").getAsString().equals(goodsId)) {
                    return goods;
                }
            }
        }
        throw new Fail("1", "商品不存在");
    }

    private static Product productOf(State state, JsonObject goods) {
        for (Product product : state.products.values()) {
            if (product.goods_list.contains(goods)) {
                return product;
            }
        }
        throw new Fail("1", "商品不存在");
    }

    private static int intParam(Call call, String name) {
        String value = call.param(name);
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Fail("1", "参数有误: " + name);
        }
    }

    private static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    private static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    private static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
