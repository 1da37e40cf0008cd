package backend;

/**
 * One group of endpoints (ShellEndpoints, AccountEndpoints, ...). StandInServer creates every
 * area class it finds by name and lets it register its paths.
 */
public interface Area {
    void register(Routes routes, State state);
}
