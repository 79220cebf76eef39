// Stand-in for the OpenVPN for Android API (AIDL IOpenVPNAPIService of the app's OpenVPN fork), served in-process by OpenVPNService.
package de.blinkt.openvpn.api;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNAPIService extends IInterface {
    Intent prepare(String packageName) throws RemoteException;

    Intent prepareVPNService() throws RemoteException;

    APIVpnProfile addNewVPNProfile(String name, boolean userEditable, String config) throws RemoteException;

    void startProfile(String profileUUID) throws RemoteException;

    void startVPN(String inlineConfig) throws RemoteException;

    void removeProfile(String profileUUID) throws RemoteException;

    void disconnect() throws RemoteException;

    void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void setStartTime(long millis) throws RemoteException;

    void addOneTime() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        public static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNAPIService asInterface(IBinder binder) {
            // A binder from another process gives null here, as no proxy is made; an
            // AIDL-generated asInterface wraps such a binder in a proxy.
            return binder == null ? null : (IOpenVPNAPIService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
