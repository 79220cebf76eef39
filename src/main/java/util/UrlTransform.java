package util;

import android.net.Uri;
import android.util.Base64;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import profile.Profile;

/**
 * Turns an ss:// link into a Profile (kind 3, the only one used): SIP002
 * ss://base64(method:password)@host:port[/?...][#name] or the legacy
 * ss://base64(method:password@host:port)[#name]. A link that does not parse gives null.
 */
public final class UrlTransform implements Function1<MatchResult, Profile> {

    public UrlTransform(int kind) {
    }

    @Override
    public Profile invoke(MatchResult match) {
        try {
            String rest = match.getValue().substring(5);
            Profile profile = new Profile(0);
            // The name comes off first, so an '@', ':' or '?' inside it cannot disturb the splits
            // below.
            int hash = rest.indexOf('#');
            if (hash >= 0) {
                profile.name = Uri.decode(rest.substring(hash + 1));
                rest = rest.substring(0, hash);
            }
            int query = rest.indexOf('?');
            if (query >= 0) {
                rest = rest.substring(0, query);
            }
            if (rest.endsWith("/")) {
                rest = rest.substring(0, rest.length() - 1);
            }
            // No '@' means the legacy form: the whole remainder is base64 and the '@' appears only
            // after decoding.
            int at = rest.lastIndexOf('@');
            if (at < 0) {
                rest = decode(rest);
                at = rest.lastIndexOf('@');
            }
            String credentials = rest.substring(0, at);
            // SIP002 userinfo is base64 unless it already holds a plain "method:password".
            if (credentials.indexOf(':') < 0) {
                credentials = decode(credentials);
            }
            String address = rest.substring(at + 1);
            // The last ':' is used, so a bracketed IPv6 host such as [::1]:8388 splits at the
            // port.
            int colon = address.lastIndexOf(':');
            profile.method = credentials.substring(0, credentials.indexOf(':'));
            profile.password = Uri.decode(credentials.substring(credentials.indexOf(':') + 1));
            profile.host = address.substring(0, colon).replace("[", "").replace("]", "");
            profile.remotePort = Integer.parseInt(address.substring(colon + 1));
            return profile;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String decode(String base64) {
        // URL-safe characters are mapped back to the standard alphabet before decoding.
        return new String(Base64.decode(base64.replace('-', '+').replace('_', '/'), Base64.DEFAULT));
    }
}
