// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The backend stand-in: an in-process HTTP server on 127.0.0.1 (okhttp's MockWebServer with a
 * Dispatcher) that answers the app's relative API paths in the ApiResponse envelope, the absolute
 * news and calendar paths raw, quote pushes on the /quotes WebSocket, and placeholder images under
 * /img/. All answers are computed from a State seeded from /backend/seed.json.
 */
public class StandInServer {
    /** Area classes of package backend; each one present is created and registers its paths. */
    private static final String[] AREAS = {"ShellEndpoints", "AccountEndpoints", "MoneyEndpoints",
            "TradingEndpoints", "RetailEndpoints", "CopyTradingEndpoints", "RewardEndpoints", "NewsEndpoints"};
    private static final long TICK_MS = 500;
    /** A 1x1 PNG served for every /img/ path. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final MockWebServer server = new MockWebServer();
    private final Routes routes = new Routes();
    private final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private ScheduledExecutorService ticker;
    private volatile State state;
    private String url;

    /**
     * Binds a free port on 127.0.0.1, loads the seed, starts the quote ticker and points the app at
     * this server (System property "app.server" = url()).
     */
    public static StandInServer start() {
        StandInServer stand = new StandInServer();
        stand.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return stand.dispatch(request);
            }
        });
        try {
            stand.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stand.url = "http://127.0.0.1:" + stand.server.getPort() + "/";
        State state = new State(stand.url);
        for (String area : AREAS) {
            try {
                ((Area) Class.forName("backend." + area).getDeclaredConstructor().newInstance()).register(stand.routes, state);
            } catch (ClassNotFoundException e) {
                // that area is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        stand.state = state;
        stand.ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "stand-in-quotes");
            thread.setDaemon(true);
            return thread;
        });
        stand.ticker.scheduleAtFixedRate(() -> {
            try {
                stand.tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        System.setProperty("app.server", stand.url);
        return stand;
    }

    /** "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    public State state() {
        return state;
    }

    public void shutdown() {
        ticker.shutdownNow();
        for (WebSocket socket : sockets) {
            socket.close(1001, "server shutdown");
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (url.equals(System.getProperty("app.server"))) {
            System.clearProperty("app.server");
        }
    }

    /** Moves every price one step now and pushes the changes to the open /quotes sockets. */
    public void tick() {
        List<String> frames;
        synchronized (state) {
            frames = state.tick();
        }
        send(frames);
    }

    /** Opens (1) or closes (0) trading of a product and pushes the state frame. */
    public void setDuringType(String proCode, int duringType) {
        String frame;
        synchronized (state) {
            Product product = state.products.get(proCode);
            product.during_type = duringType;
            frame = product.stateFrame();
        }
        send(List.of(frame));
    }

    /** The last SMS code "sent" to mobile and not yet used, or null. */
    public String lastSms(String mobile) {
        synchronized (state) {
            return state.lastSms(mobile);
        }
    }

    /** Creates an account and a session directly; returns the session token. */
    public String register(String mobile, String password) {
        synchronized (state) {
            if (state.userByMobile(mobile) != null) {
                throw new IllegalStateException("mobile already registered: " + mobile);
            }
            return state.login(state.createUser(mobile, password));
        }
    }

    private void send(List<String> frames) {
        for (WebSocket socket : sockets) {
            for (String frame : frames) {
                socket.send(frame);
            }
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        if (path.equals("quotes")) {
            return new MockResponse().withWebSocketUpgrade(new QuoteSocket());
        }
        if (path.startsWith("img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        }
        Routes.Endpoint api = routes.api.get(path);
        Routes.Endpoint raw = routes.raw.get(path);
        for (Map.Entry<String, Routes.Endpoint> entry : routes.raw.entrySet()) {
            if (api == null && raw == null && entry.getKey().endsWith("/") && path.startsWith(entry.getKey())) {
                raw = entry.getValue();
            }
        }
        if (api == null && raw == null) {
            System.out.println("stand-in: no handler for " + request.getMethod() + " /" + path);
            return new MockResponse().setResponseCode(404);
        }
        String body;
        try {
            synchronized (state) {
                Call call = new Call(state, request);
                Object reply;
                if (raw != null) {
                    reply = raw.handle(call);
                } else {
                    try {
                        reply = envelope("0", "success", api.handle(call));
                    } catch (Fail fail) {
                        reply = envelope(fail.code, fail.getMessage(), null);
                    }
                }
                body = gson.toJson(reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    /** A /quotes client: gets every product's state and quote at once, then each change. */
    private class QuoteSocket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            List<String> frames;
            synchronized (state) {
                frames = state.snapshot();
            }
            sockets.add(webSocket);
            for (String frame : frames) {
                webSocket.send(frame);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
