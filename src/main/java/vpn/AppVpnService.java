package vpn;

import common.BuildMode;

/**
 * The app's mode, as DeviceUtils reads it: 1 main servers, 2 Singapore, 3 one country at a time.
 */
public final class AppVpnService {
    public static int getState() {
        return BuildMode.getMode();
    }
}
