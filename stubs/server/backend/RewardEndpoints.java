// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * Rewards: the task centre, daily sign-in, the points mall and coupons, integral and experience
 * logs, the red-packet rain, the flip-card prize and the activity banners. Tasks, sign-in rewards,
 * mall items, rain sessions, card prizes and banners come from /backend/rewards.json, which is also
 * kept in state.seed as "rewards" (a test may move the rain sessions there). Dates are local days
 * of this machine.
 */
public class RewardEndpoints implements Area {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private JsonObject data;
    private Random random;
    private final Map<User, TreeSet<LocalDate>> signDays = new HashMap<>();
    /** Task rounds already claimed, per user (see round()). */
    private final Map<User, Set<String>> claimed = new HashMap<>();
    /** Per rain session ("date#index"): packets and integral left. */
    private final Map<String, int[]> rainLeft = new HashMap<>();
    /** Per rain session: what each user got. */
    private final Map<String, Map<User, Integer>> rainWon = new HashMap<>();
    /** Per user: the card drawn on each day. */
    private final Map<User, Map<LocalDate, JsonObject>> cards = new HashMap<>();
    private int nextTicketId = 1;

    @Override
    public void register(Routes routes, State state) {
        try (InputStream in = RewardEndpoints.class.getResourceAsStream("/backend/rewards.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        state.seed.add("rewards", data);
        random = new Random(data.get("random_seed").getAsLong());

        routes.api("task/tasks_list", this::tasks);
        routes.api("task/tasks_post", this::claimTask);
        routes.api("task/sign_click_list", this::signList);
        routes.api("task/sign_click_post", this::sign);
        routes.api("user/integral_ticket_list", call -> mallItems());
        routes.api("user/integral_ticket", this::exchange);
        routes.api("user/integral_log", this::integralLog);
        routes.api("user/experience_log", this::experienceLog);
        routes.api("user/user_ticket", this::userTickets);
        routes.api("activity/hby/record", this::rainRecord);
        routes.api("activity/hby/receive", this::rainReceive);
        routes.api("activity/fp/record", call -> cardsOf(call.user()).get(today()));
        routes.api("activity/fp/receive", this::drawCard);
        routes.api("index/activity", this::activities);
        state.accountParts.add(this::account);
    }

    /** user/get_account: signed in today, usable coupons per goods, coupon totals. */
    private void account(User user, JsonObject o) {
        long now = Instant.now().getEpochSecond();
        Map<String, Integer> perGoods = new LinkedHashMap<>();
        int usable = 0;
        int sum = 0;
        for (User.Ticket ticket : user.tickets) {
            sum += ticket.sum;
            if (ticket.type(now).equals("1")) {
                usable++;
                for (String goods : ticket.goods_id) {
                    perGoods.merge(goods, 1, Integer::sum);
                }
            }
        }
        JsonArray list = new JsonArray();
        perGoods.forEach((goods, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", goods);
            item.addProperty("count", count);
            list.add(item);
        });
        o.addProperty("isSign", days(user).contains(today()) ? 1 : 0);
        o.add("ticket", list);
        o.addProperty("not_use_ticket_count", usable);
        o.addProperty("pro_ticket_money_sum", sum);
    }

    // ---- tasks ----

    /** WelfareTaskBean: "new", "day", "week" lists; status 0 in progress, 1 claimable, 2 claimed. */
    private Object tasks(Call call) {
        User user = call.user();
        String base = call.url.resolve("/").toString();
        JsonObject out = new JsonObject();
        for (String group : new String[]{"new", "day", "week"}) {
            out.add(group, new JsonArray());
        }
        for (JsonElement element : data.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            int target = task.get("target").getAsInt();
            int progress = progress(user, task);
            String round = round(task);
            JsonObject item = new JsonObject();
            item.addProperty("id", round);
            item.addProperty("taskId", task.get("taskId").getAsString());
            item.addProperty("title", task.get("title").getAsString());
            item.addProperty("icon", base + task.get("icon").getAsString());
            item.addProperty("link", task.get("link").getAsString());
            item.addProperty("taskStatus", claimedOf(user).contains(round) ? "2" : progress >= target ? "1" : "0");
            item.addProperty("taskProgress", Math.min(progress, target));
            item.addProperty("target", target);
            item.addProperty("reward", task.get("reward").getAsInt());
            out.getAsJsonArray(task.get("group").getAsString()).add(item);
        }
        return out;
    }

    /** Claims the reward of a finished task, once per round (today's, this week's, or ever). */
    private Object claimTask(Call call) {
        User user = call.user();
        for (JsonElement element : data.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.get("taskId").getAsString().equals(call.param("taskId"))) {
                continue;
            }
            String round = round(task);
            if (!round.equals(call.param("id"))) {
                throw new Fail("1", "任务已过期，请刷新");
            }
            if (claimedOf(user).contains(round)) {
                throw new Fail("1", "奖励已领取");
            }
            if (progress(user, task) < task.get("target").getAsInt()) {
                throw new Fail("1", "任务未完成");
            }
            claimedOf(user).add(round);
            user.addIntegral(task.get("reward").getAsInt(), "任务奖励：" + task.get("title").getAsString());
            return new JsonObject();
        }
        throw new Fail("1", "任务不存在");
    }

    /** The first day of the task's round: today for "day", Monday for "week", null for "new". */
    private static LocalDate roundStart(JsonObject task) {
        switch (task.get("group").getAsString()) {
            case "day":
                return today();
            case "week":
                return today().with(DayOfWeek.MONDAY);
            default:
                return null;
        }
    }

    private static String round(JsonObject task) {
        LocalDate start = roundStart(task);
        return task.get("taskId").getAsString() + (start == null ? "" : "-" + start.format(DATE));
    }

    /** What the user did towards the task in its round. */
    private int progress(User user, JsonObject task) {
        LocalDate start = roundStart(task);
        switch (task.get("measure").getAsString()) {
            case "recharge":
                return user.money_sum > 0 ? 1 : 0;
            case "nickname":
                // Changed from the name State.createUser gives a new account.
                String given = "用户" + user.mobile.substring(Math.max(0, user.mobile.length() - 4));
                return user.nickname.equals(given) ? 0 : 1;
            case "sign":
                return start == null ? days(user).size() : days(user).tailSet(start).size();
            case "order":
                long from = start == null ? 0 : start.atStartOfDay(ZONE).toEpochSecond();
                return (int) user.orderTimes.stream().filter(time -> time >= from).count();
            default:
                throw new IllegalStateException("unknown task measure " + task.get("measure"));
        }
    }

    // ---- sign-in ----

    /** SignBean list: the 7 days of the current run, checked as far as the user has come. */
    private Object signList(Call call) {
        User user = call.user();
        JsonArray rewards = data.getAsJsonObject("sign").getAsJsonArray("rewards");
        int streak = streak(user);
        int checked = days(user).contains(today()) ? (streak - 1) % rewards.size() + 1 : streak % rewards.size();
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("goods_num", rewards.get(i).getAsInt());
            day.addProperty("checked", i < checked);
            list.add(day);
        }
        return list;
    }

    /** Once a day: the integral of the day of the run, and experience. */
    private Object sign(Call call) {
        User user = call.user();
        if (days(user).contains(today())) {
            throw new Fail("1", "今日已签到");
        }
        JsonObject sign = data.getAsJsonObject("sign");
        JsonArray rewards = sign.getAsJsonArray("rewards");
        int reward = rewards.get(streak(user) % rewards.size()).getAsInt();
        days(user).add(today());
        user.addIntegral(reward, "每日签到");
        user.addExperience(sign.get("experience").getAsInt(), "每日签到");
        return new JsonObject();
    }

    /** Consecutive days signed, ending today, or yesterday when not signed today. */
    private int streak(User user) {
        TreeSet<LocalDate> days = days(user);
        LocalDate day = days.contains(today()) ? today() : today().minusDays(1);
        int streak = 0;
        while (days.contains(day)) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    private TreeSet<LocalDate> days(User user) {
        return signDays.computeIfAbsent(user, u -> new TreeSet<>());
    }

    private Set<String> claimedOf(User user) {
        return claimed.computeIfAbsent(user, u -> new HashSet<>());
    }

    // ---- points mall, coupons, logs ----

    /** IntegralTicketBean list. */
    private JsonArray mallItems() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("mall")) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "otherDesc", "need_integral"}) {
                item.add(key, element.getAsJsonObject().get(key));
            }
            list.add(item);
        }
        return list;
    }

    /** Exchanges integral for a coupon; the price has the level discount the mall shows. */
    private Object exchange(Call call) {
        User user = call.user();
        for (JsonElement element : data.getAsJsonArray("mall")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("id").getAsString().equals(call.param("id"))) {
                continue;
            }
            double discount = call.state.level(user.experience).get("discount").getAsDouble();
            int price = (int) (item.get("need_integral").getAsInt() * discount) / 10;
            if (user.integral < price) {
                throw new Fail("1", "积分不足");
            }
            user.addIntegral(-price, "兑换" + item.get("name").getAsString());
            User.Ticket ticket = new User.Ticket();
            ticket.id = String.valueOf(nextTicketId++);
            ticket.coupon_name = item.get("coupon_name").getAsString();
            for (JsonElement goods : item.getAsJsonArray("goods_id")) {
                ticket.goods_id.add(goods.getAsString());
            }
            ticket.sum = item.get("sum").getAsInt();
            ticket.add_time = Instant.now().getEpochSecond();
            ticket.end_time = LocalDate.now(ZONE).plusDays(item.get("days").getAsInt()).atStartOfDay(ZONE).toEpochSecond() - 1;
            user.tickets.add(ticket);
            return new JsonObject();
        }
        throw new Fail("1", "该券已下架");
    }

    /** IntegralRecordBean page of one month ("yyyy-MM"), integral_type 1 earned or 2 spent, newest first. */
    private Object integralLog(Call call) {
        User user = call.user();
        boolean earned = !"2".equals(call.param("integral_type"));
        String month = call.param("month");
        List<JsonObject> list = new ArrayList<>();
        for (int i = user.integralLog.size() - 1; i >= 0; i--) {
            User.Change change = user.integralLog.get(i);
            if ((change.amount > 0) == earned && (month == null || local(change.time).format(MONTH).equals(month))) {
                JsonObject item = new JsonObject();
                item.addProperty("remark", change.remark);
                item.addProperty("add_time", change.time);
                item.addProperty("integral_num", String.valueOf(change.amount));
                list.add(item);
            }
        }
        return page(list, call);
    }

    /** EXPRecordBean page, newest first. */
    private Object experienceLog(Call call) {
        User user = call.user();
        List<JsonObject> list = new ArrayList<>();
        for (int i = user.experienceLog.size() - 1; i >= 0; i--) {
            User.Change change = user.experienceLog.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("remark", change.remark);
            item.addProperty("add_time_str", local(change.time).format(MINUTE));
            item.addProperty("integral_num", String.valueOf(change.amount));
            list.add(item);
        }
        return page(list, call);
    }

    /** TicketBean page of one type (1 usable, 2 used, 3 expired), newest first. */
    private Object userTickets(Call call) {
        User user = call.user();
        String type = call.param("type");
        long now = Instant.now().getEpochSecond();
        List<JsonObject> list = new ArrayList<>();
        for (int i = user.tickets.size() - 1; i >= 0; i--) {
            User.Ticket ticket = user.tickets.get(i);
            if (ticket.type(now).equals(type)) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                JsonArray goods = new JsonArray();
                ticket.goods_id.forEach(goods::add);
                item.add("goods_id", goods);
                item.addProperty("add_date", local(ticket.add_time).format(DATE));
                item.addProperty("end_date", local(ticket.end_time).format(DATE));
                item.addProperty("sum", String.valueOf(ticket.sum));
                item.addProperty("coupon_name", ticket.coupon_name);
                list.add(item);
            }
        }
        return page(list, call);
    }

    // ---- red-packet rain ----

    /** RedBagBean per session of today: status 0 not started, 1 running, 2 over; integral got or null. */
    private Object rainRecord(Call call) {
        User user = call.user();
        List<JsonObject> list = new ArrayList<>();
        JsonArray sessions = data.getAsJsonObject("hby").getAsJsonArray("sessions");
        for (int i = 0; i < sessions.size(); i++) {
            LocalDateTime[] span = span(sessions.get(i).getAsJsonObject());
            JsonObject item = new JsonObject();
            item.addProperty("status", status(span));
            item.addProperty("integral", rainWon.getOrDefault(rainKey(i), Map.of()).get(user));
            item.addProperty("startTime", span[0].format(SECOND));
            item.addProperty("endTime", span[1].format(SECOND));
            list.add(item);
        }
        return list;
    }

    /**
     * One packet from the running session, once per session, for a user who has recharged and
     * ordered; the session's integral is shared out at random over its packets.
     */
    private Object rainReceive(Call call) {
        User user = call.user();
        JsonObject hby = data.getAsJsonObject("hby");
        JsonArray sessions = hby.getAsJsonArray("sessions");
        for (int i = 0; i < sessions.size(); i++) {
            if (status(span(sessions.get(i).getAsJsonObject())) != 1) {
                continue;
            }
            Map<User, Integer> won = rainWon.computeIfAbsent(rainKey(i), k -> new HashMap<>());
            if (won.containsKey(user)) {
                throw new Fail("1", "已抢到红包，请勿重复领取！");
            }
            if (user.money_sum <= 0 || user.orderTimes.isEmpty()) {
                throw new Fail("1", "完成首充并有现金下单后才能参与");
            }
            int[] left = rainLeft.computeIfAbsent(rainKey(i), k -> new int[]{hby.get("packets").getAsInt(), hby.get("integral").getAsInt()});
            if (left[0] == 0) {
                throw new Fail("1", "本场红包已抢完");
            }
            int amount = left[0] == 1 ? left[1] : 1 + random.nextInt(Math.max(1, 2 * left[1] / left[0] - 1));
            left[0]--;
            left[1] -= amount;
            won.put(user, amount);
            user.addIntegral(amount, "红包雨");
            return new JsonObject();
        }
        throw new Fail("1", "未在活动时间范围内");
    }

    private static LocalDateTime[] span(JsonObject session) {
        LocalDateTime start = today().atTime(LocalTime.parse(session.get("start").getAsString()));
        return new LocalDateTime[]{start, start.plusMinutes(session.get("minutes").getAsInt())};
    }

    private static int status(LocalDateTime[] span) {
        LocalDateTime now = LocalDateTime.now(ZONE);
        return now.isBefore(span[0]) ? 0 : now.isBefore(span[1]) ? 1 : 2;
    }

    private static String rainKey(int session) {
        return today() + "#" + session;
    }

    // ---- flip card ----

    private Map<LocalDate, JsonObject> cardsOf(User user) {
        return cards.computeIfAbsent(user, u -> new HashMap<>());
    }

    /** One card a day (TurnCardBean, cn = the prize); its integral goes to the user. */
    private Object drawCard(Call call) {
        User user = call.user();
        if (cardsOf(user).containsKey(today())) {
            throw new Fail("1", "今日已翻牌，明天再来");
        }
        JsonArray prizes = data.getAsJsonObject("fp").getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement prize : prizes) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement element : prizes) {
            prize = element.getAsJsonObject();
            pick -= prize.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        user.addIntegral(prize.get("integral").getAsInt(), "翻牌奖励");
        JsonObject card = new JsonObject();
        card.addProperty("contract", "");
        card.addProperty("receiveTime", LocalDateTime.now(ZONE).format(SECOND));
        card.addProperty("cn", prize.get("cn").getAsString());
        cardsOf(user).put(today(), card);
        return card;
    }

    // ---- banners ----

    /** ActivityBean list; no login needed. */
    private Object activities(Call call) {
        String base = call.url.resolve("/").toString();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("activities")) {
            JsonObject item = new JsonObject();
            item.addProperty("img", base + element.getAsJsonObject().get("img").getAsString());
            item.addProperty("link", element.getAsJsonObject().get("link").getAsString());
            list.add(item);
        }
        return list;
    }

    // ---- helpers ----

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static LocalDateTime local(long epochSecond) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZONE);
    }

    /** One page ("page" from 1, "page_count" rows, 10 by default) of a list. */
    private static List<JsonObject> page(List<JsonObject> list, Call call) {
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("page_count") == null ? 10 : Integer.parseInt(call.param("page_count"));
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
