// Stand-in for the app's backend, which cannot be had: one request to the stub server (params, user, data, replies).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Req {
    final StubServer server;
    final HttpExchange exchange;
    /** Normalised route path: no leading '/', no trailing ".html" (e.g. "api/user/login"). */
    final String path;
    /** Path as requested (decoded), e.g. "/api/user/login.html". */
    final String rawPath;
    private final Map<String, String> params;

    Req(StubServer server, HttpExchange exchange, String path, String rawPath, Map<String, String> params) {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
        this.rawPath = rawPath;
        this.params = params;
    }

    /** Query string + form body merged (body wins); "" when absent. */
    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** True when the param was sent (even if empty). */
    boolean has(String name) { return params.containsKey(name); }

    Map<String, String> params() { return params; }

    String method() { return exchange.getRequestMethod(); }

    String host() {
        String h = exchange.getRequestHeaders().getFirst("Host");
        return h == null ? "" : h;
    }

    /** The common OkGo param {@code userid} ("" when logged out). */
    String userid() { return param("userid").trim(); }

    boolean hasUser() { return !userid().isEmpty(); }

    /** The caller's user, created on first sight; never null. Without a userid: a fresh throwaway user (writes vanish). */
    User user() {
        String id = userid();
        return id.isEmpty() ? new User("", "") : server.users.get(id);
    }

    Users users() { return server.users; }

    /** A named server-wide store (e.g. shared("bazi.tasks") by taskid), created on first use. */
    Map<String, Object> shared(String name) { return server.shared(name); }

    /** Deep copy of a part of stubs/data.json, e.g. data("core","home","banner"); null when absent. */
    Object data(String... keys) { return server.data(keys); }

    @SuppressWarnings("unchecked")
    Map<String, Object> dataMap(String... keys) {
        Object o = server.data(keys);
        return o instanceof Map ? (Map<String, Object>) o : Json.obj();
    }

    @SuppressWarnings("unchecked")
    List<Object> dataList(String... keys) {
        Object o = server.data(keys);
        return o instanceof List ? (List<Object>) o : Json.list();
    }

    // ---- replies ----
    static Map<String, Object> ok(String msg) { return Json.obj("code", "200", "msg", msg); }

    static Map<String, Object> ok(String msg, Object data) { return Json.obj("code", "200", "msg", msg, "data", data); }

    static Map<String, Object> fail(String msg) { return Json.obj("code", "400", "msg", msg); }

    static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) { return new Reply(200, contentType, body); }

    /** 404 JSON, logged to stdout. */
    Reply notFound() {
        System.out.println("[stubserver] no route for " + method() + " " + host() + rawPath + " params=" + params);
        return json(404, Json.obj("code", "404", "msg", "no such api: " + path));
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
