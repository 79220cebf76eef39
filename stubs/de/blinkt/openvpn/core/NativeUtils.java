// Stand-in for OpenVPN for Android's NativeUtils: no native library is loaded here.
package de.blinkt.openvpn.core;

public final class NativeUtils {
    public static int loadState;
}
