// Stand-in for the OpenVPN for Android API's profile handle: the id and name of a profile added through the API.
package de.blinkt.openvpn.api;

public final class APIVpnProfile {
    public final String mUUID;
    public final String mName;

    public APIVpnProfile(String uuid, String name) {
        this.mUUID = uuid;
        this.mName = name;
    }
}
