// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Everything the stand-in knows, in memory: the seed (/backend/seed.json, "{host}/" replaced by
 * the server's base URL), users and sessions, SMS codes, the quoted products with their price
 * series, the app version on offer. StandInServer runs every request and every tick under this
 * object's lock.
 */
public class State {
    private static final long SESSION_MS = 30L * 24 * 3600 * 1000;
    private static final long MINUTE_MS = 60_000;
    /** Ticks of the live walk per minute of history (one tick = 500 ms). */
    private static final int TICKS_PER_MINUTE = 120;

    public final JsonObject seed;
    public final long startTime = System.currentTimeMillis();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Version version;
    /** Number of home advert impressions reported through index/ad_post. */
    public int adPosts;
    /**
     * Adds area-specific fields to user/get_account (e.g. msg_count, ticket, noviceCoupon, isSign);
     * areas register theirs in Area.register.
     */
    public final List<BiConsumer<User, JsonObject>> accountParts = new ArrayList<>();
    /** Run after every step of the quote walk (e.g. closing positions whose take-profit or stop-loss was crossed). */
    public final List<Runnable> tickListeners = new ArrayList<>();

    private final Random random;
    private final Random smsRandom;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Gson gson = new Gson();
    private int nextUserId = 10001;
    private int nextPushId = 1;

    /** VersionBean: url, version, content, is_update (1 = forced). */
    public static class Version {
        public String url;
        public String version;
        public String content;
        public int is_update;
    }

    private static class Session {
        final User user;
        final long end;

        Session(User user, long end) {
            this.user = user;
            this.end = end;
        }
    }

    State(String baseUrl) {
        String text;
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed = JsonParser.parseString(text.replace("{host}/", baseUrl)).getAsJsonObject();
        random = new Random(seed.get("random_seed").getAsLong());
        smsRandom = new Random(seed.get("random_seed").getAsLong() + 1);
        version = gson.fromJson(seed.get("version"), Version.class);

        long now = System.currentTimeMillis();
        long historyStart = (now - seed.get("history_days").getAsLong() * 24 * 3600 * 1000) / MINUTE_MS * MINUTE_MS;
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject item = element.getAsJsonObject();
            Product product = gson.fromJson(item, Product.class);
            product.base = item.get("price").getAsDouble();
            product.step = item.get("step").getAsDouble();
            product.decimals = item.get("decimals").getAsInt();
            product.latest_price = product.base;
            for (long time = historyStart; time < now; time += MINUTE_MS) {
                product.record(time, product.move(random, TICKS_PER_MINUTE));
            }
            products.put(product.pro_code, product);
        }

        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject item = element.getAsJsonObject();
            User user = createUser(item.get("mobile").getAsString(), item.get("password").getAsString());
            User values = gson.fromJson(item, User.class);
            user.nickname = values.nickname;
            user.availablebalance = values.availablebalance;
            user.can_withdraw_balance = values.can_withdraw_balance;
            user.money_sum = values.money_sum;
            user.integral = values.integral;
            user.experience = values.experience;
        }
    }

    // ---- users and sessions ----

    /** A new account with the first seed avatar and a nickname from the mobile's last digits. */
    public User createUser(String mobile, String password) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.mobile = mobile;
        user.password = password;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.header = seed.getAsJsonArray("avatars").get(0).getAsJsonObject().get("avatar").getAsString();
        user.reg_time = System.currentTimeMillis() / 1000;
        users.add(user);
        return user;
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a session and returns its token. */
    public String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, System.currentTimeMillis() + SESSION_MS));
        return token;
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    /** The user of a live session, or null. */
    public User userByToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session == null || session.end < System.currentTimeMillis() ? null : session.user;
    }

    // ---- SMS ----

    /** "Sends" a new 6-digit code: prints it and keeps it as the mobile's current code. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", smsRandom.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** True when code is the mobile's current code; a matching code is used up. */
    public boolean checkSms(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    public String lastSms(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- account ----

    /** The level row (seed "levels") for an experience total. */
    public JsonObject level(int experience) {
        JsonObject found = null;
        for (JsonElement element : seed.getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject();
            if (found == null || experience >= level.get("min").getAsInt()) {
                found = level;
            }
        }
        return found;
    }

    /** The next level row, or the same row at the top level. */
    public JsonObject nextLevel(JsonObject level) {
        JsonArray levels = seed.getAsJsonArray("levels");
        int index = level.get("level").getAsInt();
        return index < levels.size() ? levels.get(index).getAsJsonObject() : level;
    }

    /** UserInfoBean of user/get_account for the session token. */
    public JsonObject account(User user, String token) {
        JsonObject level = level(user.experience);
        JsonObject next = nextLevel(level);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.id);
        o.addProperty("token", token);
        o.addProperty("token_end_time", sessions.get(token).end / 1000);
        o.addProperty("mobile", user.mobile);
        o.addProperty("nickname", user.nickname);
        o.addProperty("header", user.header);
        o.addProperty("reg_time", user.reg_time);
        o.addProperty("availablebalance", user.availablebalance);
        o.addProperty("can_withdraw_balance", user.can_withdraw_balance);
        o.addProperty("money_sum", user.money_sum);
        o.addProperty("first_pay", user.first_pay);
        o.addProperty("integral", user.integral);
        o.addProperty("experience", user.experience);
        o.addProperty("level", level.get("level").getAsInt());
        o.addProperty("level_name", level.get("name").getAsString());
        o.addProperty("level_min", level.get("min").getAsInt());
        o.addProperty("level_max", level.get("max").getAsInt());
        o.addProperty("discount", level.get("discount").getAsDouble());
        o.addProperty("next_level_name", next.get("name").getAsString());
        o.addProperty("next_level_min", next.get("min").getAsInt());
        o.addProperty("next_level_max", next.get("max").getAsInt());
        o.addProperty("is_great_people", user.is_great_people);
        o.addProperty("certname", user.certname);
        o.addProperty("certno", user.certno);
        o.addProperty("auth_flag", user.auth_flag);
        o.addProperty("bank_flag", user.bank_flag);
        o.addProperty("isSetFundPwd", user.fundPwd != null);
        o.addProperty("isSign", 0);
        o.addProperty("msg_count", 0);
        o.addProperty("not_use_ticket_count", 0);
        o.addProperty("pro_ticket_money_sum", 0);
        o.add("ticket", new JsonArray());
        o.add("noviceCoupon", JsonNull.INSTANCE);
        for (BiConsumer<User, JsonObject> part : accountParts) {
            part.accept(user, o);
        }
        return o;
    }

    /** Queues a result popup for user/push_list. */
    public User.Push addPush(User user, int sendType, String amount, String content) {
        User.Push push = new User.Push();
        push.id = String.valueOf(nextPushId++);
        push.user_id = user.id;
        push.send_type = sendType;
        push.amount = amount;
        push.content = content;
        push.add_time = System.currentTimeMillis() / 1000;
        user.pushes.add(push);
        return push;
    }

    // ---- quotes ----

    /** One step of the walk for every product; returns the quote frames of the prices that moved. */
    List<String> tick() {
        long now = System.currentTimeMillis();
        List<String> frames = new ArrayList<>();
        for (Product product : products.values()) {
            double before = product.latest_price;
            product.record(now, product.move(random, 1));
            if (product.latest_price != before) {
                frames.add(product.quoteFrame());
            }
        }
        for (Runnable listener : tickListeners) {
            listener.run();
        }
        return frames;
    }

    /** State and quote frames of every product, for a socket that just opened. */
    List<String> snapshot() {
        List<String> frames = new ArrayList<>();
        for (Product product : products.values()) {
            frames.add(product.stateFrame());
            frames.add(product.quoteFrame());
        }
        return frames;
    }
}
