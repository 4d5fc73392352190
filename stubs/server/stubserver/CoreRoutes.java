// Stand-in for the app's backend, which cannot be had: the routes every area shares
// (sign-in by SMS code, profile, home/almanac banners and daily scores, ads, web pages, placeholder images).
package stubserver;

import java.security.SecureRandom;
import java.util.Map;

final class CoreRoutes {
    private CoreRoutes() {}

    private static final SecureRandom RND = new SecureRandom();
    /** Profile fields api/info/edit stores. */
    static final String[] PROFILE = {"name", "nian", "yue", "ri", "shi", "sex", "hunyin", "gongzuo"};

    static void register(StubServer s) {
        // --- sign-in service stand-in: a code per phone, logged to stdout; login accepts only that code
        s.on("api/user/sms", new Route() {
            public Object handle(Req r) {
                String phone = r.param("phone").trim();
                if (phone.isEmpty()) return Req.fail("手机号不能为空");
                String code = String.valueOf(1000 + RND.nextInt(9000));
                r.shared("sms").put(phone, code);
                System.setProperty("stubserver.sms." + phone, code); // StubServer.smsCode(phone), any class loader
                System.out.println("[stubserver] sms code for " + phone + ": " + code);
                return Req.ok("发送成功");
            }
        });
        s.on("api/user/login", new Route() {
            public Object handle(Req r) {
                String phone = r.param("phone").trim(), yzm = r.param("yzm").trim();
                Object code = r.shared("sms").get(phone);
                if (phone.isEmpty()) return Req.fail("手机号不能为空");
                if (code == null) return Req.fail("请先获取验证码");
                if (!code.equals(yzm)) return Req.fail("验证码错误");
                User u = r.users().forPhone(phone);
                return Req.ok("登录成功", Json.obj("userid", u.id, "iscomplate", u.iscomplate()));
            }
        });
        s.on("ShopV2/UserInfo/getCode", new Route() {
            public Object handle(Req r) {
                return Req.ok("ok", String.valueOf(1000 + RND.nextInt(9000)));
            }
        });

        // --- profile
        s.on("api/info/iscomplate", new Route() {
            public Object handle(Req r) {
                User u = r.users().find(r.userid());
                return Req.ok("ok", Json.obj("iscomplate", u == null ? "0" : u.iscomplate()));
            }
        });
        s.on("api/info/edit", new Route() {
            public Object handle(Req r) {
                boolean save = false;
                for (String f : PROFILE) save |= r.has(f);
                User u = r.user();
                if (r.has("realname") && r.has("idcard")) { // identity verification (fenqiyun ShenfenActivity)
                    if (!r.hasUser()) return Req.fail("请先登录");
                    u.data.put("fenqiyun.realname", r.param("realname").trim());
                    u.data.put("fenqiyun.idcard", r.param("idcard").trim());
                    u.renzhengstatus = "1";
                    return Req.ok("认证成功");
                }
                if (save) {
                    if (!r.hasUser()) return Req.fail("请先登录");
                    synchronized (u) {
                        if (r.has("name")) u.name = r.param("name").trim();
                        if (r.has("nian")) u.nian = r.param("nian").trim();
                        if (r.has("yue")) u.yue = r.param("yue").trim();
                        if (r.has("ri")) u.ri = r.param("ri").trim();
                        if (r.has("shi")) u.shi = r.param("shi").trim();
                        if (r.has("sex")) u.sex = r.param("sex").trim();
                        if (r.has("hunyin")) u.hunyin = r.param("hunyin");
                        if (r.has("gongzuo")) u.gongzuo = r.param("gongzuo");
                    }
                    return Req.ok("保存成功");
                }
                return Json.obj("code", "200", "msg", "ok",
                        "data", Json.obj("info", u.info(), "renzhengstatus", u.renzhengstatus));
            }
        });

        // --- home (fortune tab) and almanac
        s.on("api/default/home", new Route() {
            public Object handle(Req r) {
                User u = r.user();
                Map<String, Object> d = Json.obj(
                        "banner", r.dataList("core", "home", "banner"),
                        "cesuanurl", r.dataMap("core", "home").get("cesuanurl"),
                        "iscomplate", u.iscomplate());
                Fortune f = Fortune.of(u);
                if (f != null && u.isComplete())
                    d.put("yunshi", Json.obj("fen", f.fen(), "yi", f.yi(6), "ji", f.ji(6)));
                return Req.ok("ok", d);
            }
        });
        s.on("api/default/huangli", new Route() {
            public Object handle(Req r) {
                Map<String, Object> pos = r.dataMap("core", "huangli", r.param("positionid", "1"));
                return Req.ok("ok", pos.isEmpty() ? r.dataMap("core", "huangli", "1") : pos);
            }
        });
        s.on("api/bazi/ad", new Route() {
            public Object handle(Req r) {
                Map<String, Object> ad = r.dataMap("core", "bazi_ad", r.param("type", "1"));
                return Json.obj("code", "200", "msg", "ok", "ad", ad.isEmpty() ? r.dataMap("core", "bazi_ad", "1") : ad);
            }
        });

        // --- web pages the app opens in a web view (texts in data.json core.pages), and any other *.html page
        Route page = new Route() {
            public Object handle(Req r) {
                if (r.path.startsWith("api/") || r.path.startsWith("ShopV2/") || r.path.startsWith("__")
                        || !(r.rawPath.endsWith(".html") || r.path.indexOf('.') < 0))
                    return r.notFound();
                String name = r.path.substring(r.path.lastIndexOf('/') + 1);
                Map<String, Object> p = r.dataMap("core", "pages", name);
                Object title = p.get("title"), body = p.get("body");
                return Req.html(html(title == null ? name : title.toString(),
                        body == null ? "这是替身服务器为 " + r.host() + r.rawPath + " 提供的页面。" : body.toString()));
            }
        };
        for (String name : new String[]{"zhuce", "yingsi", "xieyi", "mianze", "bz", "xingming"}) s.on(name, page);
        s.on("*", page);

        // --- placeholder images: img/<name>.png[?w=&h=], colour from data.json "images" or from the name
        s.on("img/*", new Route() {
            public Object handle(Req r) {
                String name = r.path.substring(4).replaceFirst("\\.(png|jpg|jpeg|gif)$", "");
                Object spec = r.data("images", name);
                int w = Math.max(1, Math.min(2000, Integer.parseInt(r.param("w", "120"))));
                int h = Math.max(1, Math.min(2000, Integer.parseInt(r.param("h", "60"))));
                return Req.bytes("image/png", Png.solid(w, h, Png.colour(spec == null ? null : spec.toString(), name)));
            }
        });
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><p>" + esc(body)
                + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
