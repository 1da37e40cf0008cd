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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Account: SMS codes, registration, password and one-key login, password reset, nickname and
 * avatar, messages (welcome messages from /backend/account.json) and feedback.
 */
public class AccountEndpoints implements Area {
    private static final int MSG_PAGE_SIZE = 10;

    private final JsonArray welcomeMessages;
    /** Users whose welcome messages have been added. */
    private final Set<User> welcomed = Collections.newSetFromMap(new IdentityHashMap<>());

    public AccountEndpoints() {
        try (InputStream in = AccountEndpoints.class.getResourceAsStream("/backend/account.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            welcomeMessages = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("welcome_messages");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void register(Routes routes, State state) {
        routes.api("index/sys_reg_code", call -> {
            String mobile = mobile(call);
            if (call.state.userByMobile(mobile) != null) {
                throw new Fail("1", "该手机号已注册，请直接登录");
            }
            call.state.sendSms(mobile);
            return new JsonObject();
        });
        routes.api("index/sys_user_reg", this::registerUser);
        routes.api("index/sys_login", call -> {
            User user = registered(call);
            if (!user.password.equals(call.param("password"))) {
                throw new Fail("1", "手机号或密码错误");
            }
            return call.state.account(user, call.state.login(user));
        });
        // The carrier check behind the one-key token is not reachable here, so no token can be
        // turned into a number.
        routes.api("index/quick_login", call -> {
            throw new Fail("1", "本机号码校验失败，请使用密码登录");
        });
        routes.api("index/sys_reset_password_code", call -> {
            call.state.sendSms(registered(call).mobile);
            return new JsonObject();
        });
        routes.api("index/sys_reset_password", call -> {
            User user = registered(call);
            if (!call.state.checkSms(user.mobile, call.param("code"))) {
                throw new Fail("1", "验证码错误或已失效");
            }
            user.password = password(call);
            return new JsonObject();
        });
        routes.api("user/edit_user_nickname", call -> {
            User user = call.user();
            String nickname = call.param("nickname") == null ? "" : call.param("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 12) {
                throw new Fail("1", "昵称为1-12个字符");
            }
            user.nickname = nickname;
            return new JsonObject();
        });
        routes.api("user/avatar_list", call -> {
            call.user();
            return call.state.seed.getAsJsonArray("avatars");
        });
        routes.api("user/edit_user_avatar", call -> {
            User user = call.user();
            for (JsonElement element : call.state.seed.getAsJsonArray("avatars")) {
                if (element.getAsJsonObject().get("value").getAsString().equals(call.param("header_id"))) {
                    user.header = element.getAsJsonObject().get("avatar").getAsString();
                    return new JsonObject();
                }
            }
            throw new Fail("1", "头像不存在");
        });
        routes.api("user/msg_list", this::messageList);
        routes.api("user/msg_edit", this::readMessages);
        routes.api("user/feedback", call -> {
            User user = call.user();
            String content = call.param("content") == null ? "" : call.param("content").trim();
            if (content.isEmpty()) {
                throw new Fail("1", "请填写反馈内容");
            }
            user.feedback.add(content);
            return new JsonObject();
        });
        state.accountParts.add((user, account) -> {
            int unread = 0;
            for (User.Message message : messages(user)) {
                unread += message.read ? 0 : 1;
            }
            account.addProperty("msg_count", unread);
        });
    }

    private Object registerUser(Call call) {
        String mobile = mobile(call);
        if (call.state.userByMobile(mobile) != null) {
            throw new Fail("1", "该手机号已注册，请直接登录");
        }
        if (!call.state.checkSms(mobile, call.param("code"))) {
            throw new Fail("1", "验证码错误或已失效");
        }
        messages(call.state.createUser(mobile, password(call)));
        return new JsonObject();
    }

    /** UserMessageBean list, newest first, MSG_PAGE_SIZE a page from page 1. */
    private Object messageList(Call call) {
        List<User.Message> all = new ArrayList<>(messages(call.user()));
        Collections.reverse(all);
        int page = call.param("page") == null ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * MSG_PAGE_SIZE; i < Math.min(all.size(), page * MSG_PAGE_SIZE); i++) {
            User.Message message = all.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("msg_id", message.msg_id);
            item.addProperty("content", message.content);
            item.addProperty("add_time", message.add_time);
            item.addProperty("send_type", message.read ? message.kind : 0);
            item.addProperty("link", message.link);
            list.add(item);
        }
        return list;
    }

    /** Marks the user's messages named in msgIds (comma-separated) read. */
    private Object readMessages(Call call) {
        Set<String> ids = new HashSet<>();
        for (String id : (call.param("msgIds") == null ? "" : call.param("msgIds")).split(",")) {
            ids.add(id.trim());
        }
        boolean found = false;
        for (User.Message message : messages(call.user())) {
            if (ids.contains(message.msg_id)) {
                message.read = true;
                found = true;
            }
        }
        if (!found) {
            throw new Fail("1", "消息不存在");
        }
        return new JsonObject();
    }

    /** The user's messages, with the welcome messages added (as of registration) on first use. */
    private List<User.Message> messages(User user) {
        if (welcomed.add(user)) {
            for (JsonElement element : welcomeMessages) {
                JsonObject item = element.getAsJsonObject();
                User.Message message = new User.Message();
                message.msg_id = user.id + "-" + (user.messages.size() + 1);
                message.kind = item.get("kind").getAsInt();
                message.content = item.get("content").getAsString();
                message.link = item.get("link").getAsString();
                message.add_time = user.reg_time + user.messages.size();
                user.messages.add(message);
            }
        }
        return user.messages;
    }

    /** The "mobile" field: 11 digits starting with 1. */
    private static String mobile(Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail("1", "手机号格式不正确");
        }
        return mobile;
    }

    /** The account of the "mobile" field. */
    private static User registered(Call call) {
        User user = call.state.userByMobile(mobile(call));
        if (user == null) {
            throw new Fail("1", "该手机号未注册");
        }
        return user;
    }

    /** The "password" field: at least 6 characters. */
    private static String password(Call call) {
        String password = call.param("password");
        if (password == null || password.length() < 6) {
            throw new Fail("1", "密码至少6位");
        }
        return password;
    }
}
