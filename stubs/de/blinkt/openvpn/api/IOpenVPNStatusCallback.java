// Stand-in for the OpenVPN for Android API's status callback (AIDL IOpenVPNStatusCallback of the app's fork, with timeTick).
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNStatusCallback extends IInterface {
    void newStatus(String uuid, String state, String message, String level) throws RemoteException;

    void timeTick(long timeLeft) throws RemoteException;

    /**
     * Has no onTransact: unlike an AIDL-generated Stub, it serves no other process.
     */
    abstract class Stub extends Binder implements IOpenVPNStatusCallback {
        public static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNStatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
