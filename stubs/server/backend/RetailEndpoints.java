// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Retail mall, coupons, address book, retail and pick-up orders. Goods are the seed's "retail" list;
 * each user gets the coupons of /backend/retail.json "welcome_coupons" when the area first sees
 * them. A mall order (orderType 1) pays price × amount − coupon from the balance; a pick-up
 * (orderType 2) takes the goods of an open position (User.orders) and pays their cost less the
 * position's margin. Orders start at status 1 (待发货); ship() moves them to 2 (待收货); the user's
 * order/confirm_product moves one to 3 (已完成).
 */
public class RetailEndpoints implements Area {
    private static final Map<State, RetailEndpoints> BY_STATE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long DAY_MS = 24L * 3600 * 1000;

    private final JsonObject seed;
    private final int pageSize;
    private State state;
    private final Map<User, List<Address>> addresses = new HashMap<>();
    private final Map<User, List<Coupon>> coupons = new HashMap<>();
    private final Map<User, List<RetailOrder>> retailOrders = new HashMap<>();
    private int nextId = 1;

    /** AddressBean. */
    static class Address {
        String id;
        String name;
        String mobile;
        String region;
        String code;
        String address;
        int is_default;
    }

    static class Coupon {
        String id;
        double sum;
        long addTime;
        long endTime;
        boolean used;
    }

    /** RetailOrderBean plus what the list filters on. */
    static class RetailOrder {
        String order_id;
        int amount;
        String name;
        String price;
        String money_sum;
        String goods_img;
        int status;
        transient int orderType;
        transient String addressId;
    }

    public RetailEndpoints() {
        try (InputStream in = RetailEndpoints.class.getResourceAsStream("/backend/retail.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pageSize = seed.get("page_size").getAsInt();
    }

    /** The retail area of a running stand-in (for tests). */
    public static RetailEndpoints of(State state) {
        return BY_STATE.get(state);
    }

    @Override
    public void register(Routes routes, State state) {
        this.state = state;
        BY_STATE.put(state, this);
        routes.api("index/retail_goods", call -> page(goods(), call.param("page")));
        routes.api("user/usable_coupon", this::usableCoupon);
        routes.api("user/retail_ticket", this::retailTickets);
        routes.api("order/create_retail", this::createRetail);
        routes.api("order/create_product", this::createProduct);
        routes.api("order/retail_order", this::retailOrderList);
        routes.api("order/confirm_product", this::confirm);
        routes.api("address/list", call -> list(addresses, call.user()));
        routes.api("address/create", this::createAddress);
        routes.api("address/edit", this::editAddress);
        routes.api("address/delete", call -> {
            List<Address> own = list(addresses, call.user());
            own.remove(address(own, call.param("id")));
            return new JsonObject();
        });
    }

    // ---- test hooks ----

    /** The warehouse ships the user's orders: each 待发货 (1) becomes 待收货 (2). */
    public void ship(User user) {
        synchronized (state) {
            for (RetailOrder order : list(retailOrders, user)) {
                if (order.status == 1) {
                    order.status = 2;
                }
            }
        }
    }

    /**
     * Puts an open position of a goods item into user.orders directly, as order/create_pro would
     * leave it (bought at the latest price; the balance is not touched).
     */
    public User.Order seedPosition(User user, String proCode, String goodsId, int amount, int tradeType) {
        synchronized (state) {
            Product product = state.products.get(proCode);
            JsonObject item = goodsItem(product, goodsId);
            User.Order order = new User.Order();
            order.order_id = "P" + (nextId++);
            order.user_id = user.id;
            order.pro_code = proCode;
            order.pro_name = product.pro_name;
            order.goods_id = goodsId;
            order.retail_id = item.get("retail_id").getAsString();
            order.product_code = item.get("product_code").getAsString();
            order.product_name = item.get("pro_name").getAsString();
            order.product_img = item.get("product_img").getAsString();
            order.trade_type = tradeType;
            order.amount = amount;
            order.build_price = product.latest_price;
            order.unit_price = item.get("unit_price").getAsDouble();
            order.trade_fee = item.get("trade_fee").getAsDouble();
            order.k_amount = item.get("k_amount").getAsDouble();
            order.multiple = product.multiple;
            order.target_profit = item.get("default_target_profit").getAsInt();
            order.stop_loss = item.get("default_stop_loss").getAsInt();
            order.build_time = String.valueOf(System.currentTimeMillis());
            order.liqui_time = "";
            user.orders.add(0, order);
            return order;
        }
    }

    // ---- goods and coupons ----

    private JsonArray goods() {
        return state.seed.getAsJsonArray("retail");
    }

    private JsonObject goods(String goodsId) {
        for (JsonElement element : goods()) {
            if (element.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail("1", "商品不存在");
    }

    /** The user's coupons; the welcome coupons are given the first time. */
    private List<Coupon> coupons(User user) {
        return coupons.computeIfAbsent(user, u -> {
            List<Coupon> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement element : seed.getAsJsonArray("welcome_coupons")) {
                Coupon coupon = new Coupon();
                coupon.id = String.format("%024x", nextId++);
                coupon.sum = element.getAsJsonObject().get("sum").getAsDouble();
                coupon.addTime = now;
                coupon.endTime = now + element.getAsJsonObject().get("days").getAsLong() * DAY_MS;
                list.add(coupon);
            }
            return list;
        });
    }

    private static boolean usable(Coupon coupon) {
        return !coupon.used && coupon.endTime > System.currentTimeMillis();
    }

    /** GoodsTicketInfoBean of the user's largest usable coupon; none gives no data. */
    private Object usableCoupon(Call call) {
        User user = call.user();
        goods(call.param("goods_id"));
        Coupon best = null;
        for (Coupon coupon : coupons(user)) {
            if (usable(coupon) && (best == null || coupon.sum > best.sum)) {
                best = coupon;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("couponId", best.id);
        o.addProperty("faceValue", best.sum);
        return o;
    }

    /** RetailTicketBean list; type 1 usable, 2 used, 3 expired, else all. */
    private Object retailTickets(Call call) {
        String type = call.param("type");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<JsonObject> list = new ArrayList<>();
        for (Coupon coupon : coupons(call.user())) {
            boolean expired = !coupon.used && !usable(coupon);
            if ("1".equals(type) && !usable(coupon) || "2".equals(type) && !coupon.used
                    || "3".equals(type) && !expired) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sum", money(coupon.sum));
            o.addProperty("add_date", day.format(new Date(coupon.addTime)));
            o.addProperty("end_date", day.format(new Date(coupon.endTime)));
            list.add(o);
        }
        return page(list, call.param("page"));
    }

    // ---- orders ----

    private Object createRetail(Call call) {
        User user = call.user();
        JsonObject goods = goods(call.param("goods_id"));
        int amount = amount(call.param("amount"), Integer.MAX_VALUE);
        Address address = address(list(addresses, user), call.param("address_id"));
        Coupon coupon = null;
        String couponId = call.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            for (Coupon own : coupons(user)) {
                if (own.id.equals(couponId) && usable(own)) {
                    coupon = own;
                }
            }
            if (coupon == null) {
                throw new Fail("1", "零售券不可用");
            }
        }
        double price = goods.get("price").getAsDouble();
        double cost = Math.max(0, round(price * amount - (coupon == null ? 0 : coupon.sum)));
        pay(user, cost);
        if (coupon != null) {
            coupon.used = true;
        }
        return record(user, 1, amount, goods.get("name").getAsString(), price, cost,
                goods.get("goods_img").getAsString(), address);
    }

    /**
     * Takes the goods of a position: their cost at the latest price (the app's GoodsUtils rule:
     * material, support, premium, loss, technology, plus taxes on their sum) less the margin paid for
     * those lots comes from the balance; the lots leave the position.
     */
    private Object createProduct(Call call) {
        User user = call.user();
        User.Order position = null;
        for (User.Order order : user.orders) {
            if (order.order_id.equals(call.param("order_id")) && order.liqui_type == 0) {
                position = order;
            }
        }
        if (position == null) {
            throw new Fail("1", "持仓订单不存在");
        }
        int amount = amount(call.param("amount"), position.amount);
        Address address = address(list(addresses, user), call.param("address_id"));
        Product product = state.products.get(position.pro_code);
        JsonObject item = goodsItem(product, position.goods_id);
        double weight = item.get("weight").getAsDouble();
        double productPrice = Double.parseDouble(item.get("product_price").getAsString());
        double material = product.latest_price * weight * amount;
        double sum = material + productPrice * item.get("material_ratio").getAsDouble() * amount
                + material * item.get("premium_ratio").getAsDouble() * amount
                + productPrice * item.get("loss_ratio").getAsDouble() * amount
                + productPrice * item.get("technology_ratio").getAsDouble() * amount;
        double cost = round(sum * (1 + item.get("taxes_ratio").getAsDouble()));
        double margin = position.use_ticket == 1 ? 0 : position.unit_price * amount;
        pay(user, Math.max(0, round(cost - margin)));
        position.amount -= amount;
        if (position.amount == 0) {
            position.liqui_type = 6;
            position.liqui_price = product.latest_price;
            position.liqui_time = String.valueOf(System.currentTimeMillis());
        }
        return record(user, 2, amount, position.product_name, round(cost / amount), cost, position.product_img, address);
    }

    /** RetailOrderBean list, newest first: status "0" or absent = all; orderType 1 mall, 2 pick-up. */
    private Object retailOrderList(Call call) {
        String status = call.param("status");
        String orderType = call.param("orderType");
        List<RetailOrder> own = new ArrayList<>(list(retailOrders, call.user()));
        Collections.reverse(own);
        List<RetailOrder> shown = new ArrayList<>();
        for (RetailOrder order : own) {
            if ((status == null || status.equals("0") || status.equals(String.valueOf(order.status)))
                    && (orderType == null || orderType.equals(String.valueOf(order.orderType)))) {
                shown.add(order);
            }
        }
        return page(shown, call.param("page"));
    }

    /** 确认收货: only an order waiting to be received (status 2) becomes done (3). */
    private Object confirm(Call call) {
        for (RetailOrder order : list(retailOrders, call.user())) {
            if (order.order_id.equals(call.param("order_id"))) {
                if (order.status != 2) {
                    throw new Fail("1", "订单当前不能确认收货");
                }
                order.status = 3;
                return new JsonObject();
            }
        }
        throw new Fail("1", "订单不存在");
    }

    private JsonObject record(User user, int orderType, int amount, String name, double price, double paid,
                              String img, Address address) {
        RetailOrder order = new RetailOrder();
        order.order_id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextId++);
        order.orderType = orderType;
        order.amount = amount;
        order.name = name;
        order.price = money(price);
        order.money_sum = money(paid);
        order.goods_img = img;
        order.status = 1;
        order.addressId = address.id;
        list(retailOrders, user).add(order);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.order_id);
        return o;
    }

    private static void pay(User user, double cost) {
        if (cost > user.availablebalance) {
            throw new Fail("1", "余额不足");
        }
        user.availablebalance = round(user.availablebalance - cost);
        user.can_withdraw_balance = Math.min(user.can_withdraw_balance, user.availablebalance);
    }

    // ---- addresses ----

    private Object createAddress(Call call) {
        User user = call.user();
        Address address = new Address();
        address.id = String.valueOf(nextId++);
        fill(address, call, list(addresses, user));
        list(addresses, user).add(address);
        JsonObject o = new JsonObject();
        o.addProperty("id", address.id);
        return o;
    }

    private Object editAddress(Call call) {
        List<Address> own = list(addresses, call.user());
        fill(address(own, call.param("id")), call, own);
        return new JsonObject();
    }

    /** Takes the fields from the request; a new default address clears the others' default. */
    private static void fill(Address address, Call call, List<Address> own) {
        String name = call.param("name");
        String mobile = call.param("mobile");
        String region = call.param("region");
        String detail = call.param("address");
        if (name == null || name.trim().isEmpty() || region == null || region.isEmpty()
                || detail == null || detail.trim().isEmpty()) {
            throw new Fail("1", "请填写完整的收货信息");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号码格式不正确");
        }
        address.name = name.trim();
        address.mobile = mobile;
        address.region = region;
        address.code = call.param("code");
        address.address = detail.trim();
        address.is_default = "1".equals(call.param("is_default")) ? 1 : 0;
        if (address.is_default == 1) {
            for (Address other : own) {
                other.is_default = 0;
            }
        }
    }

    private static Address address(List<Address> own, String id) {
        for (Address address : own) {
            if (address.id.equals(id)) {
                return address;
            }
        }
        throw new Fail("1", "收货地址不存在");
    }

    // ---- helpers ----

    private static <T> List<T> list(Map<User, List<T>> map, User user) {
        return map.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static JsonObject goodsItem(Product product, String goodsId) {
        for (JsonElement element : product.goods_list) {
            if (element.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail("1", "商品不存在");
    }

    private static int amount(String text, int max) {
        int amount;
        try {
            amount = Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail("1", "数量不正确");
        }
        if (amount < 1 || amount > max) {
            throw new Fail("1", "数量不正确");
        }
        return amount;
    }

    /** One page (from 1) of a list; a missing page is the first. */
    private <T> List<T> page(Iterable<T> all, String page) {
        List<T> items = new ArrayList<>();
        all.forEach(items::add);
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(items.size(), (number - 1) * pageSize);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
