/*
 * Binder interface for the proxy service's state, its session-time extension and callback
 * registration; any call may throw RemoteException.
 */
package service;

import android.os.IInterface;
import android.os.RemoteException;

import ui.ConnectionCallback;

/**
 * The shadowsocks service's binder API as the dashboard uses it: its state (2 = connected), the
 * session time and the state callbacks.
 */
public interface ProxyService extends IInterface {
    /**
     * The key ProxyConnection passes to queryLocalInterface.
     */
    String DESCRIPTOR = "com.github.shadowsocks.aidl.IShadowsocksService";

    int getState() throws RemoteException;

    void addOneTime() throws RemoteException;

    void registerCallback(ConnectionCallback callback) throws RemoteException;

    void unregisterCallback(ConnectionCallback callback) throws RemoteException;
}
