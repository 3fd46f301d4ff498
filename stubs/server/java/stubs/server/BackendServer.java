// Stand-in for the app's back-end server: the API over TLS on 127.0.0.1:8855, the files on 127.0.0.1:80, and the test hooks.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM, shared by all tests. The hooks reach it over HTTP (path /hooks/...), so a test in another
 * Robolectric sandbox (another class loader) drives the same server.
 */
public final class BackendServer {

    public static final int API_PORT = 8855;
    public static final int FILE_PORT = 80;
    private static boolean started;

    private BackendServer() {
    }

    /** Starts the server unless it already listens (started from this or another class loader). */
    public static synchronized void start() {
        if (started) return;
        try {
            listen(new Backend());
        } catch (BindException e) {
            send("ping");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }

    /** Reloads the data file and ends every session. */
    public static void reset() {
        control("reset");
    }

    /** The version MerchantC/version offers ("type" "1" = forced update). */
    public static void setLatestVersion(String version, String type) {
        control("latestVersion", version, type);
    }

    /** Whether sign-in tells the app that the password must be changed. */
    public static void setMustChangePwd(boolean mustChange) {
        control("mustChangePwd", String.valueOf(mustChange));
    }

    /** Sets one field of the shop's data (e.g. "posxy") until reset. */
    public static void setShop(String field, String value) {
        control("shop", field, value);
    }

    /** Makes every later call of a method (e.g. "MerchantC/pushFlag") fail with a dropped connection until reset. */
    public static void failMethod(String method) {
        control("fail", method);
    }

    /** Makes every later call of a method (e.g. "OrderC/orderList") succeed with a null body until reset. */
    public static void nullBody(String method) {
        control("nullBody", method);
    }

    /** Makes the files host answer 404 for a path (e.g. "/apk/EatAndMeetMerchant.apk") until reset. */
    public static void removeFile(String path) {
        control("fail", path);
    }

    /** Empties one list of the data file: "orders", "trades", "serials", "messages" or "feedback". */
    public static void clear(String list) {
        control("clear", list);
    }

    /** The texts of the stored feedback, oldest first. */
    public static List<String> feedback() {
        return Arrays.asList(new Gson().fromJson(control("feedback"), String[].class));
    }

    private static void listen(Backend backend) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer api = HttpsServer.create(new InetSocketAddress(loopback, API_PORT), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls()));
        HttpServer files;
        try {
            files = HttpServer.create(new InetSocketAddress(loopback, FILE_PORT), 0);
        } catch (IOException e) {
            api.stop(0);
            throw e;
        }
        api.createContext("/", exchange -> {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String reply = path.startsWith("/hooks/")
                    ? backend.hook(path.substring("/hooks/".length()), JsonParser.parseString(text).getAsJsonArray())
                    : backend.call(text);
            if (reply == null) exchange.close();
            else reply(exchange, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        });
        files.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] file = backend.file(path);
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            } else {
                reply(exchange, path.endsWith(".json") ? "application/json; charset=utf-8"
                        : path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", file);
            }
        });
        api.start();
        files.start();
    }

    /** The key the build made (javax.net.ssl.trustStore, which the tests' JVM trusts). */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String control(String hook, String... args) {
        start();
        return send(hook, args);
    }

    private static String send(String hook, String... args) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https", "127.0.0.1", API_PORT, "/hooks/" + hook)
                    .openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(args).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("no back-end stand-in on port " + API_PORT, e);
        }
    }
}
