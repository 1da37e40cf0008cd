// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

/**
 * One group of endpoints (ShellEndpoints, AccountEndpoints, ...). StandInServer creates every
 * area class it finds by name and lets it register its paths.
 */
public interface Area {
    void register(Routes routes, State state);
}
