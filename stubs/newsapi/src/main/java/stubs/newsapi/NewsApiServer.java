package stubs.newsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the news app's backend API (the server behind ApiClient's base URL
 * "https://" + domain_api + "/api/"). It runs over HTTPS with a self-signed certificate it makes at
 * start, keeps its state in memory (seeded from newsapi-seed.json) and answers the endpoints the
 * app calls. A JVM that talks to it needs the truststore and hosts file it writes:
 * -Djavax.net.ssl.trustStore=DIR/newsapi-truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * -Djdk.net.hosts.file=DIR/hosts
 */
public final class NewsApiServer {
    /** Host name the app is pointed at through the remote-config value domain_api. */
    public static final String HOST = "api.newsapi.test";
    /** Host of the absolute URLs in the app's ApiService (getArticleDetailAccompany...). */
    public static final String ACCOMPANY_HOST = "api.accompany.example";
    public static final String STORE_PASSWORD = "changeit";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final File dir;
    final Store store;
    final Routes routes;

    private NewsApiServer(int port, File dir) throws Exception {
        this.dir = dir;
        dir.mkdirs();
        SSLContext ssl = makeTls(dir);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "newsapi");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        store = new Store(this::imageBase);
        try (InputStream in = NewsApiServer.class.getResourceAsStream("/newsapi-seed.json")) {
            store.load(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        routes = new Routes(store);
        server.createContext("/", this::handle);
        server.start();
        Files.writeString(new File(dir, "hosts").toPath(),
                "127.0.0.1 " + HOST + " " + ACCOMPANY_HOST + " localhost\n::1 localhost\n");
    }

    /** Starts the server on the port (0 picks a free one); its certificate, truststore and hosts file go into dir. */
    public static NewsApiServer start(int port, File dir) throws Exception {
        return new NewsApiServer(port, dir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for domain_api: the host name, with the port when it is not 443. */
    public String host() {
        return port() == 443 ? HOST : HOST + ":" + port();
    }

    public File trustStore() {
        return new File(dir, "newsapi-truststore.p12");
    }

    public File hostsFile() {
        return new File(dir, "hosts");
    }

    /** The last verification code issued to a phone number or e-mail address (what the SMS would carry). */
    public String lastCode(String phoneOrEmail) {
        return store.lastCode(phoneOrEmail);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private String imageBase() {
        return "https://" + host() + "/img/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        File dir = new File(args.length > 1 ? args[1] : "target/newsapi");
        NewsApiServer s = start(port, dir);
        System.out.println("news API stand-in on https://" + s.host() + "/api/ (domain_api=" + s.host() + ")");
        System.out.println("JVM options: -Djavax.net.ssl.trustStore=" + s.trustStore().getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD
                + " -Djdk.net.hosts.file=" + s.hostsFile().getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- TLS: a self-signed certificate made with the JDK's keytool, and a truststore holding it

    private static SSLContext makeTls(File dir) throws Exception {
        File keyStore = new File(dir, "newsapi-server.p12");
        if (!keyStore.exists()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "newsapi", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST + ",dns:" + ACCOMPANY_HOST + ",dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        }
        char[] pw = STORE_PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, pw);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, pw);
        trust.setCertificateEntry("newsapi", ks.getCertificate("newsapi"));
        try (OutputStream out = new FileOutputStream(new File(dir, "newsapi-truststore.p12"))) {
            trust.store(out, pw);
        }
        // the same certificate as PEM, for curl --cacert
        Files.writeString(new File(dir, "newsapi-cert.pem").toPath(), "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(ks.getCertificate("newsapi").getEncoded())
                + "\n-----END CERTIFICATE-----\n");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                byte[] png = store.upload(path.substring(5));
                send(ex, 200, "image/png", png != null ? png : placeholder(path.substring(5)));
                return;
            }
            if (path.startsWith("/media/") && path.endsWith(".mp3")) {
                send(ex, 200, "audio/wav", SILENCE);
                return;
            }
            // an item's web page (originUrl, post links) and short links (ugc/shortURL/get)
            if (path.startsWith("/a/") || path.startsWith("/p/")) {
                String page = store.page(path.substring(3));
                send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/s/")) {
                String target = store.shortUrls.get(store.root() + path.substring(1));
                if (target != null) ex.getResponseHeaders().set("Location", target);
                send(ex, target == null ? 404 : 302, "text/plain", new byte[0]);
                return;
            }
            // the endpoints answer under /api/ and under the web base as well (ApiClient.webRetrofit: the chat image upload)
            Req r = new Req(ex, path.substring(path.startsWith("/api/") ? 5 : 1).replaceAll("/+", "/"), raw);
            Object answer = routes.answer(r);
            if (answer == null) {
                send(ex, 404, "application/json",
                        GSON.toJson(Store.base(404, "no such endpoint: " + r.method + " " + r.path, null))
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain 96x96 PNG in one colour that the name picks, so covers and avatars tell apart. */
    static byte[] placeholder(String name) throws IOException {
        int h = name.hashCode();
        float hue = (h & 0xffff) / 65536f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.80f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A minute of silence as 8 kHz 8-bit mono WAV: what the podcast episodes' audio URLs play. */
    private static final byte[] SILENCE = silence();

    static byte[] silence() {
        int rate = 8000, n = rate * 60;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** One request: method, path below /api/, query and form fields, JSON or multipart body, caller. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] raw;
        /** The caller's address. */
        final String remote;
        JsonElement json;
        String vars;

        Req(HttpExchange ex, String path, byte[] raw) {
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.raw = raw;
            this.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parse(ex.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            } else if (raw.length > 0 && !type.startsWith("multipart/")) {
                try {
                    json = JsonParser.parseString(body);
                } catch (RuntimeException ignored) {
                    json = null;
                }
            }
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String q(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int i(String name, int def) {
            try {
                return q(name) == null ? def : Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The first file part of a multipart body (the uploaded image or video). */
        byte[] filePart() {
            String type = headers.getOrDefault("content-type", "");
            int b = type.indexOf("boundary=");
            if (b < 0) return raw;
            byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String s = new String(raw, StandardCharsets.ISO_8859_1);
            String boundary = new String(sep, StandardCharsets.ISO_8859_1);
            int start = s.indexOf("\r\n\r\n", s.indexOf(boundary));
            int end = s.indexOf("\r\n" + boundary, start);
            if (start < 0 || end < 0) return raw;
            return s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        }

        List<String> pathParts() {
            return List.of(path.split("/"));
        }
    }
}
