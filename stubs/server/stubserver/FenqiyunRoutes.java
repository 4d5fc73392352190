// Stand-in for the app's backend, which cannot be had: the fenqiyun area routes (waybills, messages red dot, loan product lists).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class FenqiyunRoutes {
    static final String WAYBILLS = "fenqiyun.waybills", MESSAGES = "fenqiyun.messages";

    private FenqiyunRoutes() {}

    static void register(StubServer s) {
        s.on("api/msg/red", r -> {
            String red = "0";
            if (r.hasUser()) for (Map<String, Object> m : seeded(r, MESSAGES)) if (!"1".equals(m.get("read"))) red = "1";
            return Req.ok("ok", Json.obj("red", red));
        });
        s.on("api/msg/index", r -> {
            List<Object> out = Json.list();
            if (r.hasUser()) for (Map<String, Object> m : seeded(r, MESSAGES)) {
                m.put("read", "1");
                out.add(Json.obj("content", m.get("content"), "createon", m.get("createon")));
            }
            return Req.ok("ok", out);
        });
        s.on("api/order/list", r -> Req.ok("ok", new ArrayList<Object>(seeded(r, WAYBILLS))));
        s.on("api/order/detail", r -> {
            Map<String, Object> w = waybill(r);
            return w == null ? Req.fail("运单不存在") : Req.ok("ok", w);
        });
        s.on("api/order/edit", r -> {
            Map<String, Object> w = waybill(r);
            if (w == null) return Req.fail("运单不存在");
            String status = r.param("status");
            if (status.equals(w.get("status"))) return Req.fail("1".equals(status) ? "运单已取消" : "状态未变");
            w.put("status", status);
            return Req.ok("1".equals(status) ? "取消成功" : "修改成功");
        });
        s.on("ShopV2/Product/getProductList", r -> {
            List<Object> products = r.dataList("fenqiyun", "products");
            if (r.param("order").equals("odds")) Collections.sort(products, (a, b) ->
                    Integer.parseInt((String) ((Map<?, ?>) b).get("odds")) - Integer.parseInt((String) ((Map<?, ?>) a).get("odds")));
            return Req.ok("ok", Json.obj("data", products));
        });
    }

    /** The user's list, filled from data.json (fenqiyun.waybills / fenqiyun.messages) on first use. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> seeded(Req r, String key) {
        User u = r.user();
        synchronized (u) {
            if (!u.data.containsKey(key)) {
                List<Map<String, Object>> l = u.list(key);
                for (Object o : r.dataList("fenqiyun", key.substring(9))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    String id = Users.nextId();
                    m.put("id", id);
                    if (key.equals(WAYBILLS)) {
                        m.put("number", "YD" + id);
                        m.put("status", "0");
                    }
                    l.add(m);
                }
            }
        }
        return u.list(key);
    }

    static Map<String, Object> waybill(Req r) {
        for (Map<String, Object> w : seeded(r, WAYBILLS)) if (w.get("id").equals(r.param("id"))) return w;
        return null;
    }
}
