// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the endpoints see it: form fields (the app's relative paths), a JSON body (the
 * news URLs) or query parameters (the calendar URLs), and the session named by the "token" field.
 */
public class Call {
    public final State state;
    public final HttpUrl url;
    /** The JSON body, or an empty object when the body is not JSON. */
    public final JsonObject json;
    /** The request body as sent (e.g. a file PUT to the COS stand-in). */
    public final byte[] body;
    private final Headers headers;
    private final Map<String, String> form = new HashMap<>();

    Call(State state, RecordedRequest request) {
        this.state = state;
        this.url = request.getRequestUrl();
        this.headers = request.getHeaders();
        this.body = request.getBody().clone().readByteArray();
        String body = request.getBody().clone().readUtf8();
        String type = request.getHeader("Content-Type");
        JsonObject parsed = new JsonObject();
        if (type != null && type.contains("json")) {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        } else if (type != null && type.contains("form")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        this.json = parsed;
    }

    /** A form field, else a query parameter; null when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : url.queryParameter(name);
    }

    /** A request header, or null. */
    public String header(String name) {
        return headers.get(name);
    }

    public String token() {
        return param("token");
    }

    /** The session's user, or null when logged out. */
    public User userOrNull() {
        return state.userByToken(token());
    }

    /** The session's user; a missing or unknown token fails with "-400". */
    public User user() {
        User user = userOrNull();
        if (user == null) {
            throw new Fail("-400", "登录已失效，请重新登录");
        }
        return user;
    }
}
