/*
 * Persists settings in the "preference_setting" SharedPreferences file. Ad settings and servers
 * are stored as Gson JSON, countries as VpnCountry constant names, and the protocol as an int
 * where 0 is the default. getServerPrefix combines the build mode, the protocol and, in the third
 * mode, the current country into a server name prefix. Most writes use apply, while the country
 * setters use commit, which writes synchronously.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;

import java.util.Date;

import common.BuildMode;
import com.google.gson.Gson;
import util.CommonUtils;
import app.vpn.util.VpnCountry;

/**
 * Stores app settings: ad settings, server info, country, and protocol preferences.
 */
public final class SettingsStore {

    public final SharedPreferences prefs;
    public final Gson json;

    public SettingsStore(Context context, Gson json) {
        this.prefs = context.getSharedPreferences("preference_setting", Context.MODE_PRIVATE);
        this.json = json;
    }

    // --- Ad Settings ---

    public final AdSettings getAdSettings() {
        // Absent or empty JSON yields null, so callers must handle a missing value.
        String raw = prefs.getString("key_ad_setting", "");
        if (raw.isEmpty()) return null;
        return (AdSettings) json.fromJson(raw, AdSettings.class);
    }

    public final AdSettings getAdSettingsFor(VpnCountry country) {
        // Per-country settings are keyed by the enum constant name. Renaming a VpnCountry constant
        // makes its saved entry unreachable.
        String raw = prefs.getString(country.name(), "");
        if (raw.isEmpty()) return null;
        return (AdSettings) json.fromJson(raw, AdSettings.class);
    }

    public final void setAdSettingsFor(VpnCountry country, AdSettings settings) {
        prefs.edit().putString(country.name(), json.toJson(settings)).apply();
    }

    public final void setAdSettings(AdSettings settings) {
        // The first save of ad settings records the current time under key_first_start, and later
        // saves reuse it, so startTime always holds the first-save time.
        long firstStart = prefs.getLong("key_first_start", 0L);
        if (firstStart == 0L) {
            firstStart = new Date().getTime();
            prefs.edit().putLong("key_first_start", firstStart).apply();
        }
        // The passed object is changed before serialization, so the caller's instance also carries
        // the start time.
        settings.setStartTime(firstStart);
        prefs.edit().putString("key_ad_setting", json.toJson(settings)).apply();
        // key_last_update is refreshed on every save, unlike key_first_start.
        Utils.putLong(prefs, "key_last_update", System.currentTimeMillis());
    }

    // --- Action ---

    public final void setAction(String action) {
        prefs.edit().putString("key_action", action).apply();
    }

    // --- Country ---

    public final VpnCountry getCurrentCountry() {
        String value = prefs.getString("KEY_CURRENT_COUNTRY", null);
        // With none saved, the current country is the default one (the first-run pick or Settings').
        if (value == null) return getDefaultCountry();
        // valueOf throws IllegalArgumentException if the stored name matches no VpnCountry constant.
        return VpnCountry.valueOf(value);
    }

    public final void setCurrentCountry(VpnCountry country) {
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key makes getCurrentCountry fall back to the default country.
        if (country == null) {
            editor.remove("KEY_CURRENT_COUNTRY");
        } else {
            editor.putString("KEY_CURRENT_COUNTRY", country.name());
        }
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public final VpnCountry getDefaultCountry() {
        String value = prefs.getString("KEY_DEFAULT_COUNTRY", null);
        // With no default saved, INDIA is used; a stored name matching no constant makes valueOf
        // throw IllegalArgumentException.
        if (value == null) return VpnCountry.INDIA;
        return VpnCountry.valueOf(value);
    }

    public final void setDefaultCountry(VpnCountry country) {
        prefs.edit().putString("KEY_DEFAULT_COUNTRY", country.name()).commit();
    }

    // --- Protocol ---

    public final boolean isDefaultProtocol() {
        // Any value other than 0 selects the "ss_" prefix variants.
        return prefs.getInt("key_selected_protocol", 0) == 0;
    }

    public final int getSelectedProtocol() {
        return prefs.getInt("key_selected_protocol", 0);
    }

    public final void setSelectedProtocol(int protocol) {
        prefs.edit().putInt("key_selected_protocol", protocol).apply();
    }

    // --- Server Info ---

    /**
     * Returns the saved server, or null.
     */
    public final Server getServer() {
        String raw = prefs.getString("key_server", "");
        if (raw.isEmpty()) return null;
        return (Server) json.fromJson(raw, Server.class);
    }

    /**
     * Returns the saved connect server, or null.
     */
    public final Server getConnectServer() {
        String raw = prefs.getString("key_connect_server", "");
        if (raw.isEmpty()) return null;
        return (Server) json.fromJson(raw, Server.class);
    }

    /**
     * Returns the server name prefix for the current mode and protocol.
     */
    public final String getServerPrefix() {
        // Branches on the build mode's ordinal: 0 and 1 give fixed prefixes, and 2 derives the
        // prefix from the country. For example, mode 1 with protocol 2 gives "sg-ss_".
        switch (CommonUtils.ordinal(BuildMode.getMode())) {
            case 0:
                return isDefaultProtocol() ? "main-" : "main-ss_";
            case 1:
                return isDefaultProtocol() ? "sg-" : "sg-ss_";
            case 2:
                VpnCountry country = getCurrentCountry();
                if (country == null) country = getDefaultCountry();
                return getCountryPrefix(country);
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public final String getCountryPrefix(VpnCountry country) {
        // Joins the country code with "-" or "-ss_"; the empty append adds nothing. A code "ab"
        // gives "ab-" under protocol 0 and "ab-ss_" otherwise.
        if (isDefaultProtocol()) {
            CharSequence[] parts = {country.code, "-"};
            return new StringBuilder().append(parts[0]).append("").append(parts[1]).toString();
        } else {
            CharSequence[] parts = {country.code, "-ss_"};
            return new StringBuilder().append(parts[0]).append("").append(parts[1]).toString();
        }
    }
}
