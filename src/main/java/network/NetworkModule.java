package network;

/**
 * Module of the app's HTTP and REST clients; ServiceFactory builds what it provides.
 */
public final class NetworkModule {
}
