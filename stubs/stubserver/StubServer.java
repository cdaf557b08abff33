// Stand-in for the app's HTTP backend (api.taskshop.example, img.taskshop-cdn.example, the Qiniu
// zone1 upload hosts, and ccdcapi.alipay.com's card-BIN lookup over https): not the real servers.
// In-memory state, seeded in code at start.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP entry point. Dispatches on the Host header: img.* → stored images, ccdcapi.* → the
 * card-BIN lookup (plain JSON), Qiniu upload hosts (up*, upload*, *qiniu*) → form upload,
 * anything else → the encrypted JSON API.
 *
 * API transport: form (or query) field {@code data} = Base64(AES/CBC/PKCS5Padding(JSON params))
 * with key "YOUR_AES_KEY_16B", IV "1234567812345678"; an empty body is allowed. The reply is the
 * envelope {resultCode, resultMessage, resBusCode, resData, url} encrypted the same way
 * (plain Base64, no line breaks). Success: resBusCode "0001". Paths match case-insensitively.
 *
 * Endpoint areas register their routes in {@link #AREAS}: add a class with a static
 * {@code register()} that calls {@link #route(String, Route)} and list it there.
 */
public final class StubServer {
    public static final String OK = "0001";
    static final String KEY = "YOUR_AES_KEY_16B";
    static final String IV = "1234567812345678";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Runnable[] AREAS = {
            AuthRoutes::register,
            HomeRoutes::register,
            OrderRoutes::register,
            TaskRoutes::register,
            PayReturnRoutes::register,
            AccountRoutes::register,
            BankRoutes::register,
            MoneyRoutes::register,
            MessageRoutes::register,
            TrafficRoutes::register,
            DoubleElevenRoutes::register,
            MallRoutes::register,
    };
    private static final State STATE;

    static {
        synchronized (State.LOCK) {
            STATE = new State();
        }
        for (Runnable area : AREAS) area.run();
    }

    private static HttpServer server;
    private static HttpsServer tls;
    private static DnsResponder dns;
    private static ExecutorService executor;

    private StubServer() {
    }

    /** Registers an API path (leading "/", any case). */
    public static void route(String path, Route r) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), r);
    }

    /** The route registered for that path so far (null if none): lets an area extend another's. */
    static Route routeOf(String path) {
        return ROUTES.get(path.toLowerCase(Locale.ROOT));
    }

    /**
     * Starts listening on port of the address the system property stubserver.address names
     * (default 127.0.0.1, where the hosts file points the app's host names), with the DNS stand-in
     * on port 53 of that address, and https on port 443 when the system property
     * stubserver.keystore names a PKCS12 key store (password "stubserver"; the build makes one
     * that the test JVM also trusts). A second call while running does nothing.
     */
    public static synchronized void start(int port) {
        if (server != null) return;
        String address = System.getProperty("stubserver.address", "127.0.0.1");
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(address, port), 50);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            serve(s);
            String keys = System.getProperty("stubserver.keystore");
            if (keys != null) tls = https(address, keys);
            dns = new DnsResponder(address, 53);
            server = s;
            System.out.println("[stubserver] listening on " + address + ":" + port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port + ": " + e, e);
        }
    }

    /** Lets the server answer every path through {@link #handle} on the shared threads. */
    private static void serve(HttpServer s) {
        s.setExecutor(executor);
        s.createContext("/", StubServer::handle);
        s.start();
    }

    private static HttpsServer https(String address, String keyStore) throws IOException {
        try (InputStream in = new FileInputStream(keyStore)) {
            char[] password = "stubserver".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(context));
            serve(s);
            return s;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        if (tls != null) tls.stop(0);
        tls = null;
        dns.close();
        dns = null;
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Restores the seed state (users, tasks, orders, codes, images...). */
    public static void reset() {
        synchronized (State.LOCK) {
            STATE.reset();
        }
    }

    /** The last SMS code sent to that mobile (null if none), as the phone's user reads it. */
    public static String lastSmsCode(String mobile) {
        synchronized (State.LOCK) {
            return STATE.lastSms.get(mobile);
        }
    }

    /** Direct access to the state for tests and other areas; hold State.LOCK while using it. */
    public static State state() {
        return STATE;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("[stubserver] seed logins: 13800000001 / 13800000002 / 13800000003, password 123456");
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
            int colon = host.indexOf(':');
            if (colon >= 0) host = host.substring(0, colon);
            byte[] body = readAll(ex.getRequestBody());
            if (host.startsWith("img.")) {
                UploadHost.serveImage(ex, STATE);
            } else if (host.startsWith("ccdcapi.")) {
                BankRoutes.cardBin(ex, body);
            } else if (host.contains("qiniu") || host.startsWith("up")) {
                UploadHost.upload(ex, body, STATE);
            } else {
                api(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        JsonObject envelope;
        try {
            String data = formField(ex.getRequestURI().getRawQuery(), "data");
            String form = formField(new String(body, StandardCharsets.UTF_8), "data");
            if (form != null) data = form;
            JsonObject params = new JsonObject();
            if (data != null && !data.trim().isEmpty()) {
                String json = decrypt(data);
                JsonElement parsed = JsonParser.parseString(json);
                if (parsed.isJsonObject()) params = parsed.getAsJsonObject();
            }
            Route r = ROUTES.get(path);
            if (r == null) {
                System.out.println("[stubserver] no endpoint " + path);
                throw BizException.fail("接口不存在: " + path);
            }
            Route.Reply reply;
            synchronized (State.LOCK) {
                reply = r.handle(new Req(path, params, STATE));
            }
            envelope = envelope(OK, reply.msg, reply.data);
        } catch (BizException e) {
            envelope = envelope(e.code, e.getMessage(), null);
        } catch (IllegalArgumentException | IllegalStateException | javax.crypto.BadPaddingException
                 | javax.crypto.IllegalBlockSizeException | com.google.gson.JsonParseException e) {
            envelope = envelope("0003", "参数错误", null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        String text = GSON.toJson(envelope);
        send(ex, 200, "text/plain; charset=utf-8", encrypt(text).getBytes(StandardCharsets.US_ASCII), null);
    }

    static JsonObject envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message == null ? "" : message);
        o.addProperty("resBusCode", code);
        o.add("resData", data == null ? new JsonObject() : Json.of(data));
        o.addProperty("url", "");
        return o;
    }

    // ---- AES ----

    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64) throws java.security.GeneralSecurityException {
        // Base64.DEFAULT wraps lines; a form decoder may have turned '+' into ' '.
        String clean = base64.replace(' ', '+').replaceAll("[\\r\\n\\t]", "");
        byte[] raw = Base64.getDecoder().decode(clean);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws java.security.GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
        return c;
    }

    // ---- HTTP helpers ----

    /** Value of one field of an x-www-form-urlencoded string (null if absent). */
    static String formField(String form, String name) throws IOException {
        if (form == null || form.isEmpty()) return null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(k, "UTF-8").trim().equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }
}
