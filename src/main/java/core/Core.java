/*
 * Gives the service code static access to the proxy state held in ProxyCore, and reads the
 * selected profile from the preference store.
 */
package core;

import android.content.Context;

import app.util.ViewUtils;
import entries.KeyValueEntry;
import profile.Profile;
import storage.PreferenceStorage;

/**
 * The proxy core's state as its service code reads it, kept by ProxyCore: the app, the
 * device-protected storage, the user manager and the selected profile.
 */
public final class Core {
    /**
     * Read when Core is first loaded, which forces the lazy user manager, so ProxyCore.app must be
     * set before Core is used at all.
     */
    public static final Object user = ProxyCore.userManager.getValue();

    public static Context app() {
        return ProxyCore.app;
    }

    public static Context deviceStorage() {
        return ProxyCore.getDeviceStorage();
    }

    /**
     * The profile stored under "profileId", or null when none is selected or it is gone.
     */
    public static Selected currentProfile() throws java.io.IOException {
        KeyValueEntry entry = PreferenceStorage.store.dao.get("profileId");
        Long id = entry == null ? null : entry.getLong();
        Profile profile = id == null ? null : ViewUtils.getProfileById(id);
        // When built here, udpFallback is always null.
        return profile == null ? null : new Selected(profile, null);
    }

    /**
     * A selected profile and the profile its UDP traffic goes to instead, if any.
     */
    public static final class Selected {
        public final Profile main;
        public final Profile udpFallback;

        public Selected(Profile main, Profile udpFallback) {
            this.main = main;
            this.udpFallback = udpFallback;
        }
    }
}
