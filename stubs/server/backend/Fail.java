// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

/**
 * Thrown by an endpoint to answer with a failure envelope {"code": code, "msg": message, "data": null}.
 * "-400" means a missing or unknown token.
 */
public class Fail extends RuntimeException {
    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
