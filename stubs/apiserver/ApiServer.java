// Stands in for the app's API server (settings, server lists, configs, FAQ): HTTPS on 127.0.0.1.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers from the JSON files in stubs/apiserver/data (paths relative to the base URL):
 * "settings?tag=" the ad settings, "{region}-settings" a region's settings, "{region}-[ss_]servers"
 * a server list, "{region}-[ss_]server?ip=" one server's config, "{region}/faq/{lang}" the FAQ.
 * Region "main" lists every country's servers, any other region only its own. A query value is
 * the one ParamBuilder builds: "value|package[|country]".
 * start() makes a key pair with keytool in target/apiserver, serves HTTPS with it and points the
 * JVM's trust store (javax.net.ssl.trustStore) at its certificate alone.
 */
public final class ApiServer {

    static final char[] PASSWORD = "apiserver".toCharArray();
    static final File DATA = new File("stubs/apiserver/data");

    static String url;

    public static synchronized String start() throws Exception {
        if (url != null) {
            return url;
        }
        File dir = new File("target/apiserver");
        dir.mkdirs();
        File keyFile = new File(dir, "server.p12");
        // The key pair is made once and kept in target/apiserver across runs, while the trust
        // store is rewritten from it on each start.
        if (!keyFile.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "api",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", keyFile.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, PASSWORD);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("api", keys.getCertificate("api"));
        File trustFile = new File(dir, "truststore.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASSWORD);
        }
        // These properties only reach an SSL context built afterwards, because JSSE reads them
        // when it first creates its default context, so a client set up before start() keeps its
        // old trust.
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, so the URL changes between runs and callers
        // must take it from start().
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/", ApiServer::handle);
        server.start();
        url = "https://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        return url;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String query = exchange.getRequestURI().getRawQuery();
        JsonElement answer = answer(path, query == null ? "" : query);
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpExchange that no body follows, which is the 404 case here.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    // The answer to one request, or null when the data holds none (404).
    static JsonElement answer(String path, String query) throws IOException {
        if (path.contains("/faq/")) {
            return read("faq.json").getAsJsonObject().get(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.equals("settings")) {
            return settings(param(query, "tag"));
        }
        int dash = path.indexOf('-');
        if (dash < 0) {
            return null;
        }
        String region = path.substring(0, dash);
        String name = path.substring(dash + 1);
        String protocol = name.startsWith("ss_") ? "ss" : "default";
        name = name.startsWith("ss_") ? name.substring(3) : name;
        if (name.equals("settings")) {
            return settings(region);
        }
        JsonArray servers = new JsonArray();
        for (JsonElement element : read("servers.json").getAsJsonArray()) {
            JsonObject server = element.getAsJsonObject();
            JsonObject configs = server.getAsJsonObject("configs");
            if (!configs.has(protocol) || !(region.equals("main") || region.equals(server.get("cc").getAsString()))) {
                continue;
            }
            if (name.equals("server") && server.get("ip").getAsString().equals(param(query, "ip"))) {
                JsonObject config = new JsonObject();
                config.add("config", configs.get(protocol));
                return config;
            }
            JsonObject listed = server.deepCopy();
            listed.remove("cc");
            listed.remove("configs");
            servers.add(listed);
        }
        return name.equals("servers") ? servers : null;
    }

    // The default settings with the overrides the data holds for the key (a region or device tag).
    static JsonObject settings(String key) throws IOException {
        JsonObject data = read("settings.json").getAsJsonObject();
        JsonObject settings = data.getAsJsonObject("default").deepCopy();
        if (data.has(key)) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject(key).entrySet()) {
                settings.add(entry.getKey(), entry.getValue());
            }
        }
        return settings;
    }

    // The first part of a query value, e.g. "203.0.113.10" of ip=203.0.113.10|com.example.tap2free
    static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8).split("\\|")[0];
            }
        }
        return "";
    }

    static JsonElement read(String file) throws IOException {
        try (Reader reader = new FileReader(new File(DATA, file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
