// Stand-in for OpenVPN for Android's management connection of a running tunnel: j() stops the tunnel.
package de.blinkt.openvpn.core;

public final class OpenVPNManagement {
    public final OpenVPNService service;

    public OpenVPNManagement(OpenVPNService service) {
        this.service = service;
    }

    public final void j() {
        service.stopVPN();
    }
}
