// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One quoted product. The public fields are the GoodsAllBean the app reads (index/home contract,
 * index/goods_all_now); the transient ones drive the random walk and keep the price series that
 * K-line rows are built from.
 */
public class Product {
    /** Pull towards the base price per tick, so the walk stays near it over weeks. */
    private static final double REVERSION = 0.0001;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.systemDefault());

    public String pro_code;
    public String pro_name;
    public String unit;
    public String unit_cn;
    /** Today's open and yesterday's close, from the series. */
    public double price_beginning;
    public double price_end_lastday;
    /** Today's high and low, from the series. */
    public double high_price;
    public double lowwest_price;
    public double latest_price;
    public int multiple;
    public String update_time;
    /** 1 tradable, 0 closed. */
    public int during_type;
    /** GoodsItemBean objects, as in the seed. */
    public JsonArray goods_list;

    /** The price the walk reverts to, the standard deviation of one tick's move, and the decimals. */
    transient double base;
    transient double step;
    transient int decimals;
    /** Every recorded price, oldest first: one per minute of history, then one per tick. */
    public transient final List<Tick> ticks = new ArrayList<>();
    private transient long dayStart;
    private transient long dayEnd;

    public static class Tick {
        public final long time;
        public final double price;

        Tick(long time, double price) {
            this.time = time;
            this.price = price;
        }
    }

    /** The price after the given number of ticks of the walk, rounded to the product's decimals. */
    double move(Random random, int tickCount) {
        double next = latest_price + step * random.nextGaussian() * Math.sqrt(tickCount)
                + REVERSION * tickCount * (base - latest_price);
        return BigDecimal.valueOf(next).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /** Appends a price at time (epoch ms) and rolls the day's open, close, high and low. */
    void record(long time, double price) {
        if (time >= dayEnd) {
            ZoneId zone = ZoneId.systemDefault();
            LocalDate day = Instant.ofEpochMilli(time).atZone(zone).toLocalDate();
            dayStart = day.atStartOfDay(zone).toInstant().toEpochMilli();
            dayEnd = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            if (!ticks.isEmpty()) {
                price_end_lastday = latest_price;
            }
            price_beginning = price;
            high_price = price;
            lowwest_price = price;
        }
        latest_price = price;
        high_price = Math.max(high_price, price);
        lowwest_price = Math.min(lowwest_price, price);
        update_time = TIME.format(Instant.ofEpochMilli(time));
        ticks.add(new Tick(time, price));
    }

    /** {"type":"quote","content":"CODE|update_time|open|latest|last close|high|low"}. */
    String quoteFrame() {
        return frame("quote", pro_code + "|" + update_time + "|" + format(price_beginning) + "|" + format(latest_price)
                + "|" + format(price_end_lastday) + "|" + format(high_price) + "|" + format(lowwest_price));
    }

    /** {"type":"state","content":"CODE|during_type"}. */
    String stateFrame() {
        return frame("state", pro_code + "|" + during_type);
    }

    public String format(double price) {
        return BigDecimal.valueOf(price).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    private static String frame(String type, String content) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("content", content);
        return frame.toString();
    }
}
