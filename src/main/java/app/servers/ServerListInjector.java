package app.servers;

/**
 * Injects the server list (ServerListFragment).
 */
public interface ServerListInjector {
}
