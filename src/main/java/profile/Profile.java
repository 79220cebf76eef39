/*
 * Plain data holder for one shadowsocks profile, created with only an id and then filled field by
 * field.
 */
package profile;

import kotlin.text.Regex;

/**
 * A shadowsocks server profile as stored in the profile table: the server, its credentials and the
 * per-app filter. URL_PATTERN finds the ss:// links in a config.
 */
public final class Profile {
    /**
     * The final character comes from a narrower class without '.', ',', '?', ':', ';' or
     * parentheses, so punctuation right after a link in text is left out.
     */
    public static final Regex URL_PATTERN = new Regex("(?i)ss://[-a-zA-Z0-9+&@#/%?=.~*'()!,:;_\\[\\]]*[-a-zA-Z0-9+&@#/%=~_|\\[\\]]");

    public long id;
    public String name;
    public String host;
    public int remotePort;
    public String password;
    public String method;
    public long userOrder;
    // Packages filtered through the VPN, one per line; used when filterEnabled is set.
    public String filterList;
    public boolean filterEnabled;
    public boolean bypassMode;
    // The ACL route the proxy applies.
    public String route = "all";
    public String displayName;

    public Profile(long id) {
        this.id = id;
    }

    public final String buildDisplayName() {
        // A null or empty name falls back to "host:port", e.g. "example.org:8388".
        return name != null && !name.isEmpty() ? name : host + ":" + remotePort;
    }
}
