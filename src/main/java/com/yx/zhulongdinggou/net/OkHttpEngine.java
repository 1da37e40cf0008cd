/*
 * Sends every network request through one shared OkHttpClient and reports each outcome to an
 * ApiCallBack<String>. Callers pick an entry point: postAsync for relative API paths with the
 * session added, or getAsync and postHomeNewsAsync for absolute URLs. All three meet in enqueue,
 * which checks connectivity, runs the call asynchronously and, for relative paths only, reads the
 * envelope code to choose onSuccess or onFailure. getInstance is always called first, since it
 * sets the context used for the session and the connectivity check.
 */
package com.yx.zhulongdinggou.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yx.zhulongdinggou.constants.Constant;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.NetCheckUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The single HTTP engine under ApiImpl. Relative paths are posted as form fields to the server
 * base with the session (token, user_id) attached; their replies are ApiResponse envelopes, and
 * only code "0" reaches onSuccess, with the raw body for ApiImpl to parse. The absolute news and
 * calendar URLs are passed through raw. Callbacks run on OkHttp's threads.
 */
public class OkHttpEngine {

    /**
     * Java system property that points the app at another server: a base URL such as
     * "http://127.0.0.1:8080/". Relative paths are appended to it; the absolute URLs keep their path
     * and query but take its scheme, host and port. Unset, Constant.SERVER_URL is used.
     */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Matched as text against ApiResponse.code; any other code, null included, never counts as
     * success.
     */
    private static final String SUCCESS_CODE = "0";

    /**
     * Content type for the JSON body of postHomeNewsAsync only; relative paths use form encoding
     * instead.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Created lazily under the class lock in getInstance and never replaced, so every caller
     * shares one client and its connection pool.
     */
    private static OkHttpEngine instance;

    /**
     * Overwritten by every getInstance call, so the session and network check use whichever
     * Application called last.
     */
    private Context mContext;
    private OkHttpClient mClient;
    private Gson mGson;

    /**
     * The single Constant.TIME_OUT value, in milliseconds, applies separately to connecting, to
     * each read and to each write; no overall call timeout is set.
     */
    private OkHttpEngine() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        // Shared for the envelope check and for turning params into JSON; Gson instances are
        // thread-safe, so OkHttp's threads can use it at the same time.
        mGson = new Gson();
    }

    /**
     * One engine (one connection pool) per process. The session is read through the context of
     * the latest caller, i.e. the current Application (a test host makes a new one per test).
     */
    public static synchronized OkHttpEngine getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpEngine();
        }
        // Refreshed even when the instance already exists, and only the Application context is
        // kept, never the caller's own context.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /**
     * The API base URL, ending in "/": the app.server property when set, else Constant.SERVER_URL.
     */
    public static String getServerUrl() {
        // Read on every request, so setting the property at run time redirects the next call
        // without rebuilding anything; the value is used exactly as given.
        return System.getProperty(SERVER_PROPERTY, Constant.SERVER_URL);
    }

    /**
     * Posts params (null allowed; null values are left out) plus the session as form fields. A
     * param of the same name wins over the session's user_id (some endpoints name another user).
     */
    public void postAsync(Map<String, Object> params, String relPath, ApiCallBack<String> callBack) {
        // Copied into a new map so that adding the session fields below never changes the caller's
        // map.
        Map<String, Object> fields = new HashMap<>();
        if (params != null) {
            fields.putAll(params);
        }
        // putIfAbsent keeps a caller's own value: params with user_id 7 send user_id 7, not the
        // saved one. A key present with a null value counts as absent, so the session value
        // replaces it.
        fields.putIfAbsent("token", DataUtils.getToken(mContext));
        fields.putIfAbsent("user_id", DataUtils.getUserId(mContext));
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            // Null values are skipped rather than sent as the text "null"; the rest go through
            // String.valueOf, so 3 becomes "3" and true becomes "true". HashMap order leaves the
            // field order in the body unfixed.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(getServerUrl() + relPath).post(form.build()).build();
        enqueue(request, true, callBack);
    }

    /**
     * GET of an absolute URL; the body of a 2xx reply is passed on as is.
     */
    public void getAsync(String absUrl, ApiCallBack<String> callBack) {
        // Only absolute URLs go through rewrite; relative paths already start from getServerUrl.
        Request request = new Request.Builder().url(rewrite(absUrl)).build();
        enqueue(request, false, callBack);
    }

    /**
     * POST of params as a JSON body (nested maps allowed) to an absolute URL; the body of a 2xx
     * reply is passed on as is.
     */
    public void postHomeNewsAsync(Map<String, Object> params, String absUrl, ApiCallBack<String> callBack) {
        // Gson serializes the whole map, so nested maps and lists become nested JSON objects and
        // arrays; no session fields are added here.
        RequestBody body = RequestBody.create(mGson.toJson(params), JSON);
        Request request = new Request.Builder().url(rewrite(absUrl)).post(body).build();
        enqueue(request, false, callBack);
    }

    /**
     * Returns absUrl unchanged unless app.server is set; otherwise it keeps path, query and
     * fragment and takes the property's scheme, host and port, so an https URL on port 443 with
     * path /a?b=1 becomes http on the property's host and port with the same /a?b=1. Any path in
     * the property is ignored here. HttpUrl.get throws IllegalArgumentException if either URL is
     * malformed.
     */
    private static String rewrite(String absUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return absUrl;
        }
        HttpUrl base = HttpUrl.get(server);
        return HttpUrl.get(absUrl).newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }

    /**
     * The connectivity check runs on the caller's thread, so when it fails onFailure runs there,
     * before enqueue returns, and no request is sent.
     */
    private void enqueue(Request request, boolean envelope, ApiCallBack<String> callBack) {
        if (!NetCheckUtil.isNetConnected(mContext)) {
            callBack.onFailure(Constant.NO_NETWORK, Constant.NO_NETWORK_MSG);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts and every other I/O error alike.
                callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                // The body is read fully and closed before any branch, so every path below
                // releases the connection.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                }
                // A non-2xx status gets the same failure code and message as a network error, and
                // the body just read is dropped.
                if (!response.isSuccessful()) {
                    callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                    return;
                }
                // Absolute-URL replies skip the envelope: any 2xx body, even an empty one, goes
                // straight to onSuccess.
                if (!envelope) {
                    callBack.onSuccess(body);
                    return;
                }
                ApiResponse<?> apiResponse;
                try {
                    // Parsed with the raw class only to read code; data becomes a generic tree and
                    // is thrown away, and callers get the untouched body to parse with their own
                    // type.
                    apiResponse = mGson.fromJson(body, ApiResponse.class);
                } catch (JsonParseException e) {
                    // Malformed JSON, like an empty body for which fromJson returns null, ends up
                    // in the missing-code branch below.
                    apiResponse = null;
                }
                if (apiResponse == null || apiResponse.getCode() == null) {
                    callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                } else if (SUCCESS_CODE.equals(apiResponse.getCode())) {
                    callBack.onSuccess(body);
                } else {
                    // Only the token-expired code clears the session and posts the event;
                    // onFailure is still called afterwards, so callers see both.
                    if (Constant.TOKEN_ERROR.equals(apiResponse.getCode())) {
                        // The saved session is dropped first, so the 101 handler finds the user
                        // logged out and shows the login dialog.
                        DataUtils.clearUserInfo(mContext);
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_TOKEN_ERRO));
                    }
                    // msg is null when the reply omits it.
                    callBack.onFailure(apiResponse.getCode(), apiResponse.getMsg());
                }
            }
        });
    }
}
