// Stand-in for the app's backend, which cannot be had: the sudao shop routes.
// Catalog (products, categories, home, assistant, form) from data.json "shop"; the form also takes dabai coupons.
// An application (saveinfo) is stored as an order of its user; needform answers "1" once the user has one.
// Each user has two address books on the same paths: 速贷's (list "addresses", address alone) and 优惠's
// (list "dabai.addresses": its list is paged and its forms send username and phone).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
    private ShopRoutes() {}

    private static final String ORDERS = "sudao.orders", ADDRESSES = "addresses", CONTACTS = "dabai.addresses";

    static void register(StubServer s) {
        s.on("api/weizhaoqian/index", r -> {
            Map<String, Object> ix = r.dataMap("shop", "index");
            Map<String, Object> t = item(product(r, (String) ix.get("tuijian")));
            t.put("btn", ix.get("btn"));
            return Req.ok("ok", Json.obj("banner", ix.get("banner"), "tuijian1", t,
                    "list1", items(r, ix.get("list1")), "list2", items(r, ix.get("list2")), "list3", items(r, ix.get("list3"))));
        });
        s.on("api/weizhaoqian/fudong", r -> Req.ok("ok", r.dataMap("shop", "fudong")));
        s.on("api/weizhaoqian/sublist", r -> Req.ok("ok", items(r, r.data("shop", "categories", r.param("id")))));
        s.on("api/weizhaoqian/zhushou", r -> {
            Map<String, Object> z = r.dataMap("shop", "zhushou");
            z.put("list1", items(r, z.get("list1")));
            return Req.ok("ok", z);
        });
        s.on("api/weizhaoqian/infoform", r -> {
            Map<String, Object> p = product(r, r.param("id"));
            if (p == null) return Req.fail("产品不存在");
            Map<String, Object> top = Json.obj("icon", p.get("img"), "title", p.get("title"), "tip", tip(p),
                    "number", p.get("number"), "numbertext", p.getOrDefault("numbertext", "申请人数"),
                    "time", p.get("loan_term"), "timetext", p.getOrDefault("timetext", "借款期限"),
                    "price", p.get("edu"), "pricetext", p.getOrDefault("pricetext", "可借额度"));
            return Req.ok("ok", Json.obj("top", top, "form1", r.data("shop", "form1"), "form2", r.data("shop", "form2")));
        });
        s.on("api/weizhaoqian/saveinfo", r -> {
            Map<String, Object> p = product(r, r.param("id"));
            if (p == null) return Req.fail("产品不存在");
            if (!r.hasUser()) return Req.fail("请先登录");
            if (r.param("name").trim().isEmpty() || r.param("idcard").trim().isEmpty()) return Req.fail("请填写姓名和号码");
            String id = Users.nextId();
            Date now = new Date();
            Map<String, Object> o = Json.obj("id", id, "orderno", "SD" + new SimpleDateFormat("yyyyMMdd").format(now) + id,
                    "createon", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now), "status", "1", "img", p.get("img"),
                    "phonetype", p.get("title"), "option", "申请额度：" + r.param("extra") + "  职业：" + r.param("zhiye"),
                    "price", p.get("edu"), "call", p.get("call"));
            for (String k : new String[]{"name", "idcard", "zhiye", "extra", "gongjijin", "shebao", "house", "car", "card",
                    "weilidai", "bank", "baodan", "no"}) o.put("form." + k, r.param(k));
            r.user().list(ORDERS).add(0, o);
            return Req.ok("提交成功");
        });
        s.on("api/weizhaoqian/needform", r -> Req.ok("ok", Json.obj("need", r.user().list(ORDERS).isEmpty() ? "0" : "1")));
        s.on("api/weizhaoqian/orderlist", r -> {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> o : r.user().list(ORDERS)) {
                Map<String, Object> row = Json.obj();
                for (String k : new String[]{"id", "orderno", "createon", "status", "img", "option", "price", "call", "phonetype"})
                    row.put(k, o.get(k));
                out.add(row);
            }
            return Req.ok("ok", out);
        });
        s.on("api/weizhaoqian/orderupdate", r -> {
            Map<String, Object> o = find(r.user().list(ORDERS), r.param("id"));
            if (o == null) return Req.fail("订单不存在");
            o.put("status", r.param("status", "2"));
            return Req.ok("已完成");
        });

        s.on("api/address/list", r -> Req.ok("ok", new ArrayList<Object>(r.user().list(book(r)))));
        s.on("api/address/add", r -> {
            if (!r.hasUser()) return Req.fail("请先登录");
            if (r.param("address").trim().isEmpty()) return Req.fail("请填写地址");
            r.user().list(book(r)).add(Json.obj("id", Users.nextId(), "address", r.param("address"),
                    "username", r.param("username"), "phone", r.param("phone")));
            return Req.ok("添加成功");
        });
        s.on("api/address/edit", r -> {
            Map<String, Object> a = find(bookOf(r), r.param("id"));
            if (a == null) return Req.fail("地址不存在");
            if (r.param("address").trim().isEmpty()) return Req.fail("请填写地址");
            for (String k : new String[]{"address", "username", "phone"}) if (r.has(k)) a.put(k, r.param(k));
            return Req.ok("修改成功");
        });
        s.on("api/address/delete", r -> {
            List<Map<String, Object>> book = bookOf(r);
            Map<String, Object> a = find(book, r.param("id"));
            if (a == null) return Req.fail("地址不存在");
            book.remove(a);
            return Req.ok("删除成功");
        });
    }

    static String book(Req r) {
        return r.has("pagenumber") || r.has("username") ? CONTACTS : ADDRESSES;
    }

    /** The book that holds the address "id" (ids are unique across both). */
    static List<Map<String, Object>> bookOf(Req r) {
        List<Map<String, Object>> contacts = r.user().list(CONTACTS);
        return find(contacts, r.param("id")) != null ? contacts : r.user().list(ADDRESSES);
    }

    static String tip(Map<String, Object> p) {
        return "提交「" + p.get("title") + "」的申请后，客服将拨打您的电话核实，请保持畅通。";
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> product(Req r, String id) {
        for (Object o : r.dataList("shop", "products"))
            if (((Map<String, Object>) o).get("id").equals(id)) return (Map<String, Object>) o;
        // 热门's items are dabai coupons (weizhaoqian/goods), and a tap on one opens this form too.
        Map<String, Object> c = DabaiRoutes.coupon(r, id);
        return c == null ? null : Json.obj("id", id, "title", c.get("title"), "img", c.get("img"),
                "number", c.get("units"), "numbertext", "月售", "loan_term", "¥" + c.get("money"), "timetext", "原价",
                "edu", "¥" + c.get("current_money"), "pricetext", "券后价", "call", r.data("dabai", "call"));
    }

    /** A product with the field names of every list that shows it (index/sublist/zhushou/goods). */
    static Map<String, Object> item(Map<String, Object> p) {
        p.put("img_url", p.get("img"));
        p.put("redirect_url", p.get("redirect"));
        p.put("loan_money_max", p.get("edu"));
        return p;
    }

    static List<Object> items(Req r, Object ids) {
        List<Object> out = new ArrayList<Object>();
        if (ids instanceof List) for (Object id : (List<?>) ids) {
            Map<String, Object> p = product(r, String.valueOf(id));
            if (p != null) out.add(item(p));
        }
        return out;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        synchronized (list) {
            for (Map<String, Object> m : list) if (id.equals(m.get("id"))) return m;
        }
        return null;
    }
}
