// Stand-in for OpenVPN for Android's ConnectionStatus: the connection levels the app reads.
package vpnstatus;

public enum ConnectionLevel {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED
}
