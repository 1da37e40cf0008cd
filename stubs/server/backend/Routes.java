// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Path (without the leading "/") to handler. An api endpoint returns the payload that goes into
 * the envelope's "data"; a raw endpoint (the absolute news and calendar URLs) returns the whole
 * reply body.
 */
public class Routes {

    public interface Endpoint {
        Object handle(Call call);
    }

    final Map<String, Endpoint> api = new HashMap<>();
    final Map<String, Endpoint> raw = new HashMap<>();

    public void api(String path, Endpoint endpoint) {
        api.put(path, endpoint);
    }

    /** A raw path ending in "/" also serves every path under it that has no endpoint of its own. */
    public void raw(String path, Endpoint endpoint) {
        raw.put(path, endpoint);
    }
}
