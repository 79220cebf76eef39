// Stand-in for the shadowsocks core's service states (not served); canStop tells whether a stop may be asked for.
package service;

public enum ServiceState {
    Connecting(true),
    Connected(true),
    Stopping(false),
    Stopped(false);

    public final boolean canStop;

    ServiceState(boolean canStop) {
        this.canStop = canStop;
    }
}
