// Stand-in for the app's backend, which cannot be had: one small HTTP/HTTPS server (JDK com.sun.net.httpserver)
// answering the app's API family on every *.example host (routing by path only; the host is ignored).
//
// Run by hand:   java -cp <classes>:lunar-1.6.3.jar -Djdk.net.hosts.file=stubs/hosts stubserver.StubServer
// In tests:      StubServer.ensureStarted();   (once per JVM; reuses a copy already listening)
// Client JVM:    -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/stubserver.jks
//                -Djavax.net.ssl.trustStorePassword=changeit
// Properties:    stubserver.dir (the stubs folder; default: ./stubs, searched upwards), stubserver.http.port (80),
//                stubserver.https.port (443), stubserver.bind (127.0.0.1), stubserver.verbose (log every request).
//
// The keystore stubs/stubserver.jks (server key + the client's trust store) was made with (run in stubs/):
//   keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 10950 -storetype JKS \
//     -keystore stubserver.jks -storepass changeit -keypass changeit -dname "CN=stubserver stand-in, O=stub" \
//     -ext "SAN=dns:localhost,ip:127.0.0.1,$(grep -v '^#' hosts | awk '$2!="localhost"{printf "dns:%s,",$2}' | sed 's/,$//')"
// (the SAN lists every host in stubs/hosts, a superset of the https hosts the code uses; backdated to 2020 and valid
// 30 years so that it holds 20+ years whatever the machine clock says).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer implements HttpHandler {
    static final String PASSWORD = "changeit";
    static final String MARKER = "stubserver stand-in: ok";
    private static final String STARTED = "stubserver.started";
    /** Base of the images the stand-in draws itself: img("banner1") -> http://content.example/img/banner1.png */
    static final String CONTENT = "http://content.example/";

    private static StubServer instance;

    final Users users = new Users();
    final File dir;
    private final Map<String, Route> exact = new ConcurrentHashMap<String, Route>();
    private final List<Object[]> prefixes = new ArrayList<Object[]>(); // {prefix, route}, longest first
    private final Map<String, Map<String, Object>> shared = new ConcurrentHashMap<String, Map<String, Object>>();
    private Object dataCache;
    private long dataStamp = -1;
    private HttpServer http, https;

    private StubServer(File dir) {
        this.dir = dir;
        on("__stubserver", new Route() {
            public Object handle(Req r) { return Req.bytes("text/plain; charset=utf-8", MARKER.getBytes(StandardCharsets.UTF_8)); }
        });
        on("__stubserver/sms", new Route() { // test hook: the last code issued for ?phone=
            public Object handle(Req r) {
                String c = System.getProperty("stubserver.sms." + r.param("phone"), "");
                return Req.bytes("text/plain; charset=utf-8", c.getBytes(StandardCharsets.UTF_8));
            }
        });
        CoreRoutes.register(this);
        SuanmingRoutes.register(this);
        ShopRoutes.register(this);
        DabaiRoutes.register(this);
        RongshuRoutes.register(this);
        FenqiyunRoutes.register(this);
    }

    // ---------------------------------------------------------------- public entry points

    /** Starts http (80) and https (443) once per JVM; reuses a copy of this server already listening there. */
    public static synchronized void ensureStarted() {
        if ("true".equals(System.getProperty(STARTED))) return;
        StubServer s = new StubServer(findDir());
        try {
            s.start();
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot start: " + e, e);
        }
        instance = s;
        System.setProperty(STARTED, "true");
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("[stubserver] running; stop with Ctrl-C");
        new CountDownLatch(1).await();
    }

    /** The last SMS code issued for a phone ("" if none), also when the server runs in another JVM. */
    public static String smsCode(String phone) {
        String c = System.getProperty("stubserver.sms." + phone);
        if (c != null) return c;
        try {
            return call("__stubserver/sms", "phone", phone).trim();
        } catch (IOException e) {
            return "";
        }
    }

    /** POSTs form params to the running server (http://127.0.0.1) and returns the body; for test hooks. */
    public static String call(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + port("http", 80) + "/" + path.replaceFirst("^/+", ""));
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setConnectTimeout(3000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
    }

    /** URL of a placeholder image drawn by the stand-in. */
    static String img(String name) { return CONTENT + "img/" + name + ".png"; }

    // ---------------------------------------------------------------- route API

    /** Adds a route. "api/user/login" also answers "/api/user/login.html"; a trailing "*" matches a prefix. */
    void on(String path, Route route) {
        if (path.endsWith("*")) {
            String p = path.substring(0, path.length() - 1).replaceFirst("^/+", "");
            synchronized (prefixes) {
                prefixes.add(new Object[]{p, route});
                java.util.Collections.sort(prefixes, new java.util.Comparator<Object[]>() {
                    public int compare(Object[] a, Object[] b) { return ((String) b[0]).length() - ((String) a[0]).length(); }
                });
            }
            return;
        }
        String p = normalize(path);
        if (exact.put(p, route) != null) System.out.println("[stubserver] warning: route " + p + " registered twice");
    }

    /** A named server-wide store (e.g. tasks by taskid), created on first use. */
    Map<String, Object> shared(String name) {
        Map<String, Object> m = shared.get(name);
        if (m == null) {
            shared.putIfAbsent(name, new ConcurrentHashMap<String, Object>());
            m = shared.get(name);
        }
        return m;
    }

    /** Deep copy of a part of stubs/data.json (re-read when the file changes); null when absent. */
    Object data(String... keys) {
        File f = new File(dir, "data.json");
        synchronized (this) {
            long stamp = f.lastModified() ^ f.length();
            if (dataCache == null || stamp != dataStamp) {
                try {
                    dataCache = Json.parse(new String(readAll(new FileInputStream(f)), StandardCharsets.UTF_8));
                    dataStamp = stamp;
                } catch (IOException e) {
                    throw new IllegalStateException("stubserver: cannot read " + f + ": " + e, e);
                }
            }
            return Json.copy(Json.path(dataCache, keys));
        }
    }

    static String normalize(String path) {
        String p = path.replaceFirst("^/+", "").replaceFirst("/+$", "");
        return p.endsWith(".html") ? p.substring(0, p.length() - 5) : p;
    }

    // ---------------------------------------------------------------- HTTP

    public void handle(HttpExchange ex) {
        String rawPath = ex.getRequestURI().getPath();
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded")))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            else if (body.length > 0)
                System.out.println("[stubserver] body of type " + type + " not parsed for " + rawPath);
            Req req = new Req(this, ex, normalize(rawPath), rawPath, params);
            Route route = find(req.path);
            Object out = route == null ? req.notFound() : route.handle(req);
            Req.Reply reply = out instanceof Req.Reply ? (Req.Reply) out
                    : out instanceof String ? Req.html((String) out)
                    : out instanceof byte[] ? Req.bytes("application/octet-stream", (byte[]) out)
                    : Req.json(200, out);
            if (Boolean.getBoolean("stubserver.verbose"))
                System.out.println("[stubserver] " + ex.getRequestMethod() + " " + req.host() + rawPath + " " + params + " -> " + reply.status);
            send(ex, reply);
        } catch (Throwable t) {
            System.out.println("[stubserver] error on " + rawPath + ": " + t);
            t.printStackTrace(System.out);
            try {
                send(ex, Req.json(500, Json.obj("code", "500", "msg", "stub server error: " + t)));
            } catch (IOException ignored) {
                // client gone
            }
        } finally {
            ex.close();
        }
    }

    private Route find(String path) {
        Route r = exact.get(path);
        if (r != null) return r;
        synchronized (prefixes) {
            for (Object[] p : prefixes) if (path.startsWith((String) p[0])) return (Route) p[1];
        }
        return null;
    }

    private static void send(HttpExchange ex, Req.Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
        if (!head && r.body.length > 0) {
            OutputStream o = ex.getResponseBody();
            o.write(r.body);
            o.flush();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- start-up

    private void start() throws IOException {
        SSLContext ssl = sslContext();
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            final AtomicInteger n = new AtomicInteger();

            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        String bind = System.getProperty("stubserver.bind", "127.0.0.1");
        int hp = port("http", 80), sp = port("https", 443);
        try {
            http = HttpServer.create(new InetSocketAddress(bind, hp), 64);
        } catch (BindException e) {
            if (!probe(hp, null)) throw new IOException("port " + hp + " is held by something other than the stub server", e);
            System.out.println("[stubserver] reusing the stub server already on port " + hp);
        }
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(bind, sp), 64);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https = s;
        } catch (BindException e) {
            if (!probe(sp, ssl)) {
                if (http != null) http.stop(0);
                throw new IOException("port " + sp + " is held by something other than the stub server", e);
            }
            System.out.println("[stubserver] reusing the stub server already on port " + sp);
        }
        for (HttpServer s : new HttpServer[]{http, https}) {
            if (s == null) continue;
            s.createContext("/", this);
            s.setExecutor(pool);
        }
        // The dispatcher threads inherit the daemon flag of the thread calling start(): start from a daemon thread
        // so that a running stand-in never keeps the JVM alive (main() blocks on purpose).
        Thread starter = new Thread(new Runnable() {
            public void run() {
                if (http != null) http.start();
                if (https != null) https.start();
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null || https != null)
            System.out.println("[stubserver] listening on " + bind + (http != null ? " http:" + hp : "")
                    + (https != null ? " https:" + sp : "") + " (data: " + dir + ")");
    }

    private static int port(String scheme, int def) { return Integer.getInteger("stubserver." + scheme + ".port", def); }

    /** True when a copy of this server answers on the port. */
    private static boolean probe(int port, SSLContext ssl) {
        try {
            URL url = new URL((ssl == null ? "http" : "https") + "://localhost:" + port + "/__stubserver");
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            if (ssl != null) ((HttpsURLConnection) c).setSSLSocketFactory(ssl.getSocketFactory());
            c.setConnectTimeout(2000);
            c.setReadTimeout(3000);
            return c.getResponseCode() == 200 && new String(readAll(c.getInputStream()), StandardCharsets.UTF_8).equals(MARKER);
        } catch (IOException e) {
            return false;
        }
    }

    /** TLS from stubs/stubserver.jks; the JDK's own provider is asked first (Robolectric may install Conscrypt). */
    private SSLContext sslContext() throws IOException {
        File jks = new File(dir, "stubserver.jks");
        try {
            KeyStore ks;
            try { ks = KeyStore.getInstance("JKS", "SUN"); } catch (Exception e) { ks = KeyStore.getInstance("JKS"); }
            InputStream in = new FileInputStream(jks);
            try { ks.load(in, PASSWORD.toCharArray()); } finally { in.close(); }
            KeyManagerFactory kmf;
            TrustManagerFactory tmf;
            SSLContext ctx;
            try {
                kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                ctx = SSLContext.getInstance("TLS", "SunJSSE");
            } catch (Exception e) {
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                ctx = SSLContext.getInstance("TLS");
            }
            kmf.init(ks, PASSWORD.toCharArray());
            tmf.init(ks);
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stubserver: bad keystore " + jks + ": " + e, e);
        }
    }

    /** The stubs folder: -Dstubserver.dir, else ./stubs (or the working directory itself), searched upwards. */
    static File findDir() {
        String p = System.getProperty("stubserver.dir");
        if (p != null && !p.isEmpty()) return new File(p).getAbsoluteFile();
        File f = new File("").getAbsoluteFile();
        for (int i = 0; i < 5 && f != null; i++, f = f.getParentFile()) {
            if (new File(f, "stubserver.jks").isFile() && new File(f, "data.json").isFile()) return f;
            File s = new File(f, "stubs");
            if (new File(s, "stubserver.jks").isFile()) return s;
        }
        throw new IllegalStateException("stubserver: stubs/stubserver.jks not found from " + new File("").getAbsolutePath()
                + "; set -Dstubserver.dir=<the stubs folder>");
    }
}
