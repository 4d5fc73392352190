// Stand-in for the app's backend, which cannot be had: the dabai and xianjinbashi shop routes.
// Coupons, categories, home sections and the hot card come from data.json "dabai"; list rows, prices and totals are
// computed from each coupon. Orders are kept per user (list "dabai.orders"), seeded on first sight from "dabai.orders"
// in the data file, and moved by dingdan/change. The address book is ShopRoutes' (its own list, "dabai.addresses").
package stubserver;

import java.text.SimpleDateFormat;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class DabaiRoutes {
    private DabaiRoutes() {}

    private static final String ORDERS = "dabai.orders";
    private static final String[] STATES = {"waiting", "待付款", "complete", "已完成", "cancel", "已取消"};

    static void register(StubServer s) {
        s.on("api/youhuiquan/index", r -> {
            Map<String, Object> ix = r.dataMap("dabai", "index");
            List<Object> rows = new ArrayList<Object>(), slots = new ArrayList<Object>();
            for (Object o : r.dataList("dabai", "coupons")) rows.add(row(cast(o)));
            for (Object id : (List<?>) ix.get("tuijian")) {
                Map<String, Object> c = coupon(r, (String) id);
                slots.add(Json.obj("img", c.get("img"), "price", "¥" + c.get("current_money"), "tip", c.get("title"),
                        "redirect", "", "id", c.get("id")));
            }
            Map<String, Object> list = cast(ix.get("list")), tuijian3 = cast(ix.get("tuijian3"));
            list.put("items", rows);
            tuijian3.put("items", slots);
            return Req.ok("ok", Json.obj("list", list, "tuijian3", tuijian3, "banner", ix.get("banner")));
        });
        s.on("api/youhuiquan/detail", r -> {
            Map<String, Object> c = coupon(r, r.param("id"));
            if (c == null) return Req.fail("商品不存在");
            return Req.ok("ok", Json.obj("img", c.get("img"), "current_money", c.get("current_money"), "money", c.get("money"),
                    "title", c.get("title"), "content", c.get("content"), "extra1", c.get("extra1"), "units", c.get("units")));
        });
        s.on("api/weizhaoqian/category", r -> Req.ok("ok", r.dataMap("dabai", "category")));
        s.on("api/weizhaoqian/goods", r -> {
            List<Object> out = new ArrayList<Object>();
            for (Object o : r.dataList("dabai", "coupons")) {
                Map<String, Object> c = cast(o);
                if (!c.get("category").equals(r.param("category"))) continue;
                Map<String, Object> g = row(c);
                g.put("price", c.get("current_money") + "元");
                g.put("description", c.get("desc"));
                g.put("isnew", c.get("isnew"));
                out.add(g);
            }
            return Req.ok("ok", out);
        });
        s.on("api/xyqb/moretop", r -> Req.ok("ok", r.dataMap("dabai", "moretop")));

        s.on("api/dingdan/history", r -> {
            String state = r.param("status", "waiting");
            int page = Integer.parseInt(r.param("page", "1")), limit = Integer.parseInt(r.param("limit", "10"));
            List<Object> mine = new ArrayList<Object>();
            for (Map<String, Object> o : orders(r)) if (o.get("state").equals(state)) mine.add(view(o));
            int from = Math.min(mine.size(), (page - 1) * limit);
            return Req.ok("ok", new ArrayList<Object>(mine.subList(from, Math.min(mine.size(), from + limit))));
        });
        s.on("api/dingdan/change", r -> {
            String to = r.param("status");
            if (!to.equals("complete") && !to.equals("cancel")) return Req.fail("状态错误");
            for (Map<String, Object> o : orders(r)) {
                if (o.get("no").equals(r.param("order_no"))) {
                    o.put("state", to);
                    return Req.ok(to.equals("complete") ? "订单已完成" : "订单已取消");
                }
            }
            return Req.fail("订单不存在");
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    static Map<String, Object> coupon(Req r, String id) {
        for (Object o : r.dataList("dabai", "coupons")) if (cast(o).get("id").equals(id)) return cast(o);
        return null;
    }

    /** A list row as DabaiindexHolder shows it; line3_2 is the sold fraction (0..1). */
    private static Map<String, Object> row(Map<String, Object> c) {
        BigDecimal money = new BigDecimal((String) c.get("money")), now = new BigDecimal((String) c.get("current_money"));
        BigDecimal sold = new BigDecimal((String) c.get("sold"));
        return Json.obj("id", c.get("id"), "btn", "立即领券", "img", c.get("img"), "price", c.get("current_money"),
                "redirect", "", "tip", "券后¥", "title", c.get("title"),
                "line2_1", "券 ¥" + money.subtract(now).stripTrailingZeros().toPlainString(),
                "line2_2", "月售" + c.get("units") + "件", "line3_1", "已抢" + sold.movePointRight(2).intValue() + "%",
                "line3_2", c.get("sold"), "priceold", "¥" + c.get("money"), "tip2", c.get("tip2"));
    }

    /** The caller's orders; a new user's history is seeded from the data file (no screen creates orders). */
    private static List<Map<String, Object>> orders(Req r) {
        User u = r.user();
        synchronized (u) {
            List<Map<String, Object>> list = u.list(ORDERS);
            if (u.data.put(ORDERS + ".seeded", Boolean.TRUE) == null) {
                long day = 86400000L, now = System.currentTimeMillis();
                int i = 0;
                for (Object o : r.dataList("dabai", "orders")) {
                    Map<String, Object> seed = cast(o), c = coupon(r, (String) seed.get("coupon"));
                    String at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now - ++i * day));
                    list.add(Json.obj("no", "DB" + Users.nextId(), "state", seed.get("state"), "create_at", at,
                            "goods", Json.list(Json.obj("goods_img", c.get("img"), "goods_name", c.get("title"),
                                    "current_price", c.get("current_money"), "price", c.get("money"), "goods_num", seed.get("num")))));
                }
            }
            return list;
        }
    }

    private static Map<String, Object> view(Map<String, Object> o) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object g : (List<?>) o.get("goods")) {
            Map<String, Object> m = cast(g);
            total = total.add(new BigDecimal((String) m.get("current_price")).multiply(new BigDecimal((String) m.get("goods_num"))));
        }
        String status = "";
        for (int i = 0; i < STATES.length; i += 2) if (STATES[i].equals(o.get("state"))) status = STATES[i + 1];
        return Json.obj("create_at", o.get("create_at"), "status", status, "no", o.get("no"),
                "total", "合计：¥" + total.stripTrailingZeros().toPlainString(), "list", o.get("goods"));
    }
}
