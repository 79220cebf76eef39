// Stand-in for the shadowsocks core's proxy process (not served): start writes the profile's config for the given mode; no process runs.
package service;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import profile.Profile;

public class ProxyInstance {
    public final Profile profile;
    public final String route;
    // The plugin the profile uses; null for none.
    public Object plugin;
    public TrafficMonitor trafficMonitor;

    public ProxyInstance(Profile profile, String route) {
        this.profile = profile;
        this.route = route;
    }

    /**
     * The service, stat file and dnsRelay arguments are ignored here.
     */
    public void start(ServiceHolder svc, File stat, File config, String mode, boolean dnsRelay) throws IOException, JSONException {
        JSONObject json = new JSONObject().put("server", profile.host).put("server_port", profile.remotePort)
                .put("password", profile.password).put("method", profile.method).put("mode", mode);
        Files.write(config.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public interface TrafficMonitor {
        void persistStats(long profileId);
    }
}
