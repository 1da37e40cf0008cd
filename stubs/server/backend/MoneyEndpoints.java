// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Money and identity: ID-card upload (a COS bucket on this server) and recognition, face
 * verification orders, bank cards per channel (channel 1 = bank card, used for recharge and
 * withdrawal), recharge orders settled through a billing service, fund password, withdrawals and
 * fund records. Seed: /backend/money.json.
 * <p>
 * Billing: every recharge order starts unpaid. Only {@link #markPaid} (the bank's answer, called
 * by a test) makes it paid; a card order is then credited by user/user_saving_confirm, a direct
 * (type 1) order at once, as by the payment notice.
 */
public class MoneyEndpoints implements Area {
    private static final Map<State, MoneyEndpoints> BY_STATE = Collections.synchronizedMap(new WeakHashMap<>());
    /** What the ID card says: "姓名 <name>" and an 18-character citizen number. */
    private static final Pattern NAME = Pattern.compile("姓名[:：\\s]*([^\\s:：,，]+)");
    private static final Pattern CERT_NO = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern CARD_NO = Pattern.compile("\\d{16,19}");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern FUND_PWD = Pattern.compile("\\d{6}");
    private static final long CREDENTIAL_MS = 30 * 60 * 1000;

    private State state;
    private JsonObject seed;
    private final Random random = new Random(7);
    private int next = 1;
    private final Map<String, Credential> credentials = new HashMap<>();
    /** Objects PUT to the bucket, by path "cos/<bucket>/<key>". */
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Recognition> recognitions = new HashMap<>();
    /** Face verification orders (orderNo) and their users. */
    private final Map<String, User> faceOrders = new HashMap<>();
    /** Cards sent for binding and awaiting their SMS code, by bind_card_id. */
    private final Map<String, Card> pendingCards = new HashMap<>();
    /** Bound cards by user id + "/" + channel. */
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Fund records by user id, oldest first. */
    private final Map<String, List<Transfer>> transfers = new HashMap<>();

    public static class Card {
        public String id;
        public String userId;
        public String channel;
        public String cardNo;
        public String phone;
        public String name;
        public String certNo;
        public String bank;
    }

    /** A recharge order. phone is where its SMS code went (null for a direct channel). */
    public static class Order {
        public String id;
        public User user;
        public int channel;
        public int type;
        public double amount;
        public String phone;
        public Card card;
        public boolean paid;
        public boolean credited;
    }

    /** TransfeRecordBean: type 1 in, 2 out. */
    public static class Transfer {
        public transient int type;
        public String status_str;
        public long add_time;
        public String amount;
        public String msg;
    }

    private static class Credential {
        User user;
        long end;
    }

    private static class Upload {
        User user;
        byte[] bytes;
    }

    private static class Recognition {
        User user;
        String name;
        String certNo;
    }

    /** The money area of a running stand-in. */
    public static MoneyEndpoints of(State state) {
        return BY_STATE.get(state);
    }

    @Override
    public void register(Routes routes, State state) {
        this.state = state;
        try (InputStream in = MoneyEndpoints.class.getResourceAsStream("/backend/money.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BY_STATE.put(state, this);
        routes.api("cos/credential", this::credential);
        routes.raw("cos/", this::cosPut);
        routes.api("user/upload_cert_ocr", this::recognize);
        routes.api("user/upload_cert_confirm", this::certConfirm);
        routes.api("user/getAdvFaceId", this::faceId);
        routes.api("user/bank_list", call -> {
            cardChannel(call.param("tcId"));
            return seed.getAsJsonArray("banks");
        });
        routes.api("user/bind_card", this::bindCard);
        routes.api("user/bind_card_confirm", this::bindCardConfirm);
        routes.api("user/card_list", call -> cardBean(cards.get(key(call.user(), call.param("channel_id")))));
        routes.api("user/unbind_card_sms", call -> sms(call.user().mobile));
        routes.api("user/unbind_card", this::unbindCard);
        routes.api("user/pay_list", call -> JsonParser.parseString(
                seed.get("pay_list").toString().replace("{host}/", base(call))));
        routes.api("user/user_saving", this::saving);
        routes.api("user/user_saving_confirm", this::savingConfirm);
        routes.raw("pay/cashier", this::cashier);
        routes.api("user/fundPwdCaptcha", call -> sms(call.user().mobile));
        routes.api("user/fundPwd", this::setFundPwd);
        routes.api("index/withdrawal", call -> seed.get("withdrawal"));
        routes.api("user/withdraw_code", call -> sms(call.user().mobile));
        routes.api("user/fundPwd/user_withdraw", this::withdraw);
        routes.api("user/transfer_record", this::records);
    }

    // ---- for tests: the bank's side and what the stand-in holds ----

    /** The bank answers that this order is paid; a direct order is credited at once. */
    public void markPaid(String orderId) {
        synchronized (state) {
            Order order = orders.get(orderId);
            order.paid = true;
            if (order.phone == null) {
                credit(order);
            }
        }
    }

    /** The user's latest recharge order, or null. */
    public Order lastOrder(User user) {
        synchronized (state) {
            Order last = null;
            for (Order order : orders.values()) {
                last = order.user == user ? order : last;
            }
            return last;
        }
    }

    /** The card bound for the user on a channel, or null. */
    public Card card(User user, String channel) {
        synchronized (state) {
            return cards.get(key(user, channel));
        }
    }

    /** Binds a card for the user on a channel at once (a card bound before the test). */
    public Card bind(User user, String channel, String cardNo, String phone, String bank) {
        synchronized (state) {
            Card card = newCard(user, channel, cardNo, phone, user.certname, user.certno, bank);
            cards.put(key(user, channel), card);
            return card;
        }
    }

    public List<Transfer> transfers(User user) {
        synchronized (state) {
            return new ArrayList<>(transfers.getOrDefault(user.id, List.of()));
        }
    }

    // ---- ID card ----

    /** CredentialBean: temporary keys for one upload session of this user. */
    private Object credential(Call call) {
        Credential credential = new Credential();
        credential.user = call.user();
        credential.end = System.currentTimeMillis() + CREDENTIAL_MS;
        String token = secret(40);
        credentials.put(token, credential);
        JsonObject keys = new JsonObject();
        keys.addProperty("tmpSecretId", "AKID" + secret(32));
        keys.addProperty("tmpSecretKey", secret(32));
        keys.addProperty("sessionToken", token);
        JsonObject temp = new JsonObject();
        temp.addProperty("startTime", System.currentTimeMillis() / 1000);
        temp.addProperty("expiredTime", credential.end / 1000);
        temp.add("credentials", keys);
        JsonObject bean = new JsonObject();
        bean.addProperty("region", seed.getAsJsonObject("cos").get("region").getAsString());
        bean.addProperty("bucket", seed.getAsJsonObject("cos").get("bucket").getAsString());
        bean.add("temp", temp);
        return bean;
    }

    /** PUT cos/<bucket>/<key> with a live session token: keeps the bytes. Anything else is refused. */
    private Object cosPut(Call call) {
        String path = call.url.encodedPath().substring(1);
        // Unlike Tencent Cloud COS, which also checks the request's Authorization signature made
        // with the temporary secret key, this stub accepts a PUT on the x-cos-security-token
        // header alone. It refuses the request only when that token is unknown or past its end, or
        // when the path lies outside the seeded bucket, and it keeps the bytes in memory under the
        // path.
        Credential credential = credentials.get(call.header("x-cos-security-token"));
        if (credential == null || credential.end < System.currentTimeMillis()
                || !path.startsWith("cos/" + seed.getAsJsonObject("cos").get("bucket").getAsString() + "/")) {
            throw new IllegalStateException("COS: access denied for " + path);
        }
        Upload upload = new Upload();
        upload.user = credential.user;
        upload.bytes = call.body;
        uploads.put(path, upload);
        return "";
    }

    /** UserIdCardBean read from the front photo: the text the card shows after the image data. */
    private Object recognize(Call call) {
        User user = call.user();
        upload(user, call.param("back"));
        // Recognition here reads no pixels. It looks for the name and citizen number in text
        // carried after the front photo's PNG data, where an ID-card OCR service reads the printed
        // card from the image itself.
        String text = cardText(upload(user, call.param("front")).bytes);
        Matcher name = NAME.matcher(text);
        Matcher certNo = CERT_NO.matcher(text);
        if (!name.find() || !certNo.find()) {
            throw new Fail("-1", "未识别到身份证信息，请重新拍摄");
        }
        Recognition recognition = new Recognition();
        recognition.user = user;
        recognition.name = name.group(1);
        recognition.certNo = certNo.group().toUpperCase();
        String id = "OCR" + next++;
        recognitions.put(id, recognition);
        JsonObject bean = new JsonObject();
        bean.addProperty("name", recognition.name);
        bean.addProperty("cert_no", recognition.certNo);
        bean.addProperty("request_id", id);
        return bean;
    }

    private Object certConfirm(Call call) {
        User user = call.user();
        Recognition recognition = recognitions.get(call.param("request_id"));
        if (recognition == null || recognition.user != user) {
            throw new Fail("-1", "识别结果已失效，请重新上传");
        }
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("-1", "姓名不能为空");
        }
        recognitions.remove(call.param("request_id"));
        user.certname = name.trim();
        user.certno = recognition.certNo;
        user.auth_flag = 1;
        return new JsonObject();
    }

    private Upload upload(User user, String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        Upload upload = parsed == null ? null : uploads.get(parsed.encodedPath().substring(1));
        if (upload == null || upload.user != user) {
            throw new Fail("-1", "请先上传身份证照片");
        }
        return upload;
    }

    /** The text after the PNG's IEND chunk ("" when there is none). */
    private static String cardText(byte[] bytes) {
        // Chunk parsing starts after the 8-byte PNG signature. Each chunk takes 12 + length bytes:
        // a 4-byte big-endian length, a 4-byte type, the data and a 4-byte CRC. For example, an
        // IEND chunk at byte 33 with length 0 moves pos to 45, and the text is whatever follows
        // byte 45. No CRC is checked.
        int pos = 8;
        while (pos + 8 <= bytes.length) {
            int length = ByteBuffer.wrap(bytes, pos, 4).getInt();
            String type = new String(bytes, pos + 4, 4, StandardCharsets.ISO_8859_1);
            pos += 12 + length;
            if (type.equals("IEND") && pos <= bytes.length) {
                return new String(bytes, pos, bytes.length - pos, StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    // ---- cards ----

    /** TxLiveTokenBean: a face verification order for the certified user. */
    private Object faceId(Call call) {
        User user = call.user();
        if (user.auth_flag != 1) {
            throw new Fail("-1", "请先完成实名认证");
        }
        if (!user.certno.equals(call.param("cert_no")) || !user.certname.equals(call.param("user_name"))) {
            throw new Fail("-1", "身份信息与实名认证不一致");
        }
        String orderNo = "FACE" + next++;
        faceOrders.put(orderNo, user);
        JsonObject bean = new JsonObject();
        bean.addProperty("license", secret(24));
        bean.addProperty("orderNo", orderNo);
        bean.addProperty("nonce", secret(32));
        bean.addProperty("faceId", "wb" + secret(30));
        bean.addProperty("version", "1.0.0");
        bean.addProperty("name", user.certname);
        bean.addProperty("appId", "IDA0STANDIN");
        bean.addProperty("nonceSign", secret(40));
        bean.addProperty("userId", user.id);
        return bean;
    }

    /** BindCardBean: the card waits for the SMS code sent to its phone. */
    private Object bindCard(Call call) {
        User user = call.user();
        if (user.auth_flag != 1 || !user.certno.equals(call.param("cert_no"))
                || !user.certname.equals(call.param("card_user_name"))) {
            throw new Fail("-1", "持卡人信息与实名认证不一致");
        }
        Card card = newCard(user, call.param("channel_id"), call.param("card_no"), call.param("phone"),
                user.certname, user.certno, call.param("bank_code"));
        pendingCards.put(card.id, card);
        sms(card.phone);
        JsonObject bean = new JsonObject();
        bean.addProperty("bank_code", card.bank);
        bean.addProperty("bind_card_id", card.id);
        bean.addProperty("card_no", card.cardNo);
        bean.addProperty("card_user_name", card.name);
        bean.addProperty("cert_no", card.certNo);
        bean.addProperty("channel_id", card.channel);
        bean.addProperty("phone", card.phone);
        return bean;
    }

    private Object bindCardConfirm(Call call) {
        User user = call.user();
        Card card = pendingCards.get(call.param("bind_card_id"));
        if (card == null || !card.userId.equals(user.id)) {
            throw new Fail("-1", "绑卡信息已失效，请重新提交");
        }
        if (faceOrders.get(call.param("order_no")) != user) {
            throw new Fail("-1", "请先完成人脸识别");
        }
        if (!state.checkSms(card.phone, call.param("sms_code"))) {
            throw new Fail("-1", "验证码错误");
        }
        faceOrders.remove(call.param("order_no"));
        pendingCards.remove(card.id);
        cards.put(key(user, card.channel), card);
        user.bank_flag = 1;
        return new JsonObject();
    }

    private Object unbindCard(Call call) {
        User user = call.user();
        String key = key(user, call.param("channel_id"));
        if (!cards.containsKey(key)) {
            throw new Fail("-1", "未绑定银行卡");
        }
        if (!state.checkSms(user.mobile, call.param("sms_code"))) {
            throw new Fail("-1", "验证码错误");
        }
        cards.remove(key);
        return new JsonObject();
    }

    /** A validated card of a card channel, not yet bound. */
    private Card newCard(User user, String channel, String cardNo, String phone, String name, String certNo, String bank) {
        cardChannel(channel);
        if (cardNo == null || !CARD_NO.matcher(cardNo).matches()) {
            throw new Fail("-1", "请输入正确的银行卡号");
        }
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            throw new Fail("-1", "请输入正确的手机号");
        }
        if (name == null || name.isEmpty() || certNo == null || !CERT_NO.matcher(certNo).matches()) {
            throw new Fail("-1", "请输入正确的姓名和身份证号");
        }
        boolean known = false;
        for (JsonElement element : seed.getAsJsonArray("banks")) {
            known |= element.getAsJsonObject().get("bank").getAsString().equals(bank);
        }
        if (!known) {
            throw new Fail("-1", "请选择银行");
        }
        Card card = new Card();
        card.id = "CARD" + next++;
        card.userId = user.id;
        card.channel = channel;
        card.cardNo = cardNo;
        card.phone = phone;
        card.name = name;
        card.certNo = certNo;
        card.bank = bank;
        return card;
    }

    /** UserBankCardBean, or null (no card). */
    private static Object cardBean(Card card) {
        if (card == null) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("card_no", card.cardNo);
        bean.addProperty("cert_no", card.certNo);
        bean.addProperty("channel_id", card.channel);
        bean.addProperty("card_user_name", card.name);
        bean.addProperty("phone", card.phone);
        bean.addProperty("card_id", card.id);
        return bean;
    }

    // ---- recharge ----

    /**
     * RechargeBean: a new unpaid order. A direct channel gives the billing service's cashier URL;
     * a card channel sends an SMS code to the card's phone, for the bound card or a new one.
     */
    private Object saving(Call call) {
        User user = call.user();
        JsonObject channel = channel(call.param("code"));
        Order order = new Order();
        order.id = "R" + (System.currentTimeMillis() / 1000) + next++;
        order.user = user;
        order.channel = channel.get("code").getAsInt();
        order.type = channel.get("type").getAsInt();
        order.amount = amount(call.param("amount"), "请输入正确的充值金额");
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", order.id);
        bean.addProperty("channel_type", order.type);
        bean.addProperty("channel_id", String.valueOf(order.channel));
        if (order.type == 1) {
            bean.addProperty("url", base(call) + "pay/cashier?order_id=" + order.id);
        } else {
            Card bound = cards.get(key(user, call.param("code")));
            order.card = bound != null && bound.cardNo.equals(call.param("card_no")) ? bound
                    : newCard(user, call.param("code"), call.param("card_no"), call.param("phone"),
                    call.param("card_user_name"), call.param("cert_no"), call.param("bank"));
            order.phone = order.card.phone;
            sms(order.phone);
            bean.addProperty("bind_card_id", order.card.id);
        }
        orders.put(order.id, order);
        return bean;
    }

    /** Confirms a card order with its SMS code; credited only when the bank has answered paid. */
    private Object savingConfirm(Call call) {
        User user = call.user();
        Order order = orders.get(call.param("order_no"));
        if (order == null || order.user != user || order.phone == null) {
            throw new Fail("-1", "订单不存在");
        }
        String bindCardId = call.param("bind_card_id");
        if (order.credited || (bindCardId != null && !bindCardId.isEmpty() && !bindCardId.equals(order.card.id))) {
            throw new Fail("-1", "订单已失效");
        }
        String code = call.param("code");
        if (code == null || !code.equals(state.lastSms(order.phone))) {
            throw new Fail("-1", "验证码错误");
        }
        if (!order.paid) {
            throw new Fail("-1", "银行未确认扣款，订单待支付");
        }
        state.checkSms(order.phone, code);
        cards.put(key(user, order.card.channel), order.card);
        credit(order);
        return new JsonObject();
    }

    /** The billing service's cashier page for a direct order: its state. */
    private Object cashier(Call call) {
        Order order = orders.get(call.param("order_id"));
        if (order == null) {
            return Map.of("status", "not_found");
        }
        return Map.of("order_id", order.id, "amount", money(order.amount), "status", order.paid ? "paid" : "unpaid");
    }

    private void credit(Order order) {
        User user = order.user;
        user.availablebalance = round(user.availablebalance + order.amount);
        user.can_withdraw_balance = round(user.can_withdraw_balance + order.amount);
        user.money_sum = round(user.money_sum + order.amount);
        order.credited = true;
        record(user, 1, "充值成功", order.amount, order.type == 1 ? "在线支付充值" : "银行卡充值");
    }

    // ---- fund password, withdrawal, records ----

    private Object setFundPwd(Call call) {
        User user = call.user();
        if (!state.checkSms(user.mobile, call.param("captcha"))) {
            throw new Fail("-1", "验证码错误");
        }
        String password = call.param("fundPwd");
        if (password == null || !FUND_PWD.matcher(password).matches()) {
            throw new Fail("-1", "资金密码须为6位数字");
        }
        if (!password.equals(call.param("confirmFundPwd"))) {
            throw new Fail("-1", "两次输入的资金密码不一致");
        }
        user.fundPwd = password;
        return new JsonObject();
    }

    /** Checks the fund password and the limits, debits the balance and records a pending transfer. */
    private Object withdraw(Call call) {
        User user = call.user();
        if (user.fundPwd == null) {
            throw new Fail("-1", "请先设置资金密码");
        }
        if (!user.fundPwd.equals(call.param("fundPwd"))) {
            throw new Fail("-1", "资金密码错误");
        }
        Card card = cards.get(key(user, call.param("channel_id")));
        if (card == null) {
            throw new Fail("-1", "请先绑定提现银行卡");
        }
        double amount = amount(call.param("amount"), "请输入正确的提现金额");
        JsonObject limits = seed.getAsJsonObject("withdrawal");
        int min = limits.get("money").getAsInt();
        int max = limits.get("max_money").getAsInt();
        if (amount < min || amount > max) {
            throw new Fail("-1", "单笔可转出最小金额为" + min + "元,最大金额为" + max + "元");
        }
        if (amount > user.can_withdraw_balance) {
            throw new Fail("-1", "可转出金额不足");
        }
        user.availablebalance = round(user.availablebalance - amount);
        user.can_withdraw_balance = round(user.can_withdraw_balance - amount);
        record(user, 2, "提现审核中", amount, "提现至银行卡(尾号"
                + card.cardNo.substring(card.cardNo.length() - 4) + ")，预计1-3个工作日到账");
        return new JsonObject();
    }

    /** A page of the user's records of one type ("1" in, "2" out), newest first. */
    private Object records(Call call) {
        User user = call.user();
        int type = Integer.parseInt(call.param("transferType"));
        int size = seed.get("record_page_size").getAsInt();
        int page = Math.max(1, Integer.parseInt(call.param("page")));
        List<Transfer> all = new ArrayList<>();
        for (Transfer transfer : transfers.getOrDefault(user.id, List.of())) {
            if (transfer.type == type) {
                all.add(0, transfer);
            }
        }
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private void record(User user, int type, String status, double amount, String msg) {
        Transfer transfer = new Transfer();
        transfer.type = type;
        transfer.status_str = status;
        transfer.add_time = System.currentTimeMillis() / 1000;
        transfer.amount = money(amount);
        transfer.msg = msg;
        transfers.computeIfAbsent(user.id, id -> new ArrayList<>()).add(transfer);
    }

    // ---- helpers ----

    private Object sms(String mobile) {
        state.sendSms(mobile);
        return new JsonObject();
    }

    /** The pay_list config with that code. */
    private JsonObject channel(String code) {
        for (JsonElement element : seed.getAsJsonObject("pay_list").getAsJsonArray("rechargeConfigs")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail("-1", "充值通道不存在");
    }

    /** A channel that pays by bank card (type 2). */
    private void cardChannel(String code) {
        if (channel(code).get("type").getAsInt() != 2) {
            throw new Fail("-1", "该通道不支持银行卡");
        }
    }

    private static double amount(String text, String message) {
        try {
            double amount = Double.parseDouble(text);
            if (amount > 0) {
                return amount;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // refused below
        }
        throw new Fail("-1", message);
    }

    private static String key(User user, String channel) {
        return user.id + "/" + channel;
    }

    /** This server's base URL as the client named it. */
    private static String base(Call call) {
        return call.url.scheme() + "://" + call.header("Host") + "/";
    }

    private String secret(int length) {
        StringBuilder out = new StringBuilder();
        while (out.length() < length) {
            out.append(Integer.toHexString(random.nextInt(16)));
        }
        return out.toString();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
