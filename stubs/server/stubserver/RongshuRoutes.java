// Stand-in for the app's backend, which cannot be had: the rongshu area routes (calculators, savings plans).
// A plan saves `amountonce` on its start day and once a period (年/月/日) after, until the target is reached;
// cun/detail books the deposits that have fallen due and lists them as the plan's items.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class RongshuRoutes {
    private RongshuRoutes() {}

    static final String PLANS = "rongshu.plans";

    static void register(StubServer s) {
        s.on("api/xyqb/index", new Route() {
            public Object handle(Req r) { return Req.ok("ok", r.dataList("rongshu", "index")); }
        });
        s.on("api/xyqb/indexbanner", new Route() {
            public Object handle(Req r) { return Req.ok("ok", Json.obj("banner", r.dataList("rongshu", "banner"))); }
        });
        s.on("api/cun/add", new Route() {
            public Object handle(Req r) throws Exception {
                String uid = r.param("cunuserid", r.userid()), zhouqi = r.param("zhouqi");
                if (uid.isEmpty()) return Req.fail("请先登录");
                if (r.param("name").trim().isEmpty()) return Req.fail("请填写计划名称");
                if (zhouqi.length() != 1 || !"年月日".contains(zhouqi)) return Req.fail("请选择存钱周期");
                BigDecimal amount = money(r.param("amount")), once = money(r.param("amountonce"));
                if (amount == null || once == null) return Req.fail("请填写正确的金额");
                Calendar c = Calendar.getInstance();
                String createon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                int n = amount.divide(once, 0, RoundingMode.UP).intValue();
                c.add(field(zhouqi), n - 1);
                String id = Users.nextId();
                r.users().get(uid).list(PLANS).add(Json.obj("id", id, "name", r.param("name").trim(), "img", r.param("img"),
                        "amount", plain(amount), "amountonce", plain(once), "zhouqi", zhouqi, "createon", createon,
                        "tixingdate", day(c.getTime()), "item", new ArrayList<Object>()));
                return Req.ok("创建成功", Json.obj("id", id));
            }
        });
        s.on("api/cun/detail", new Route() {
            @SuppressWarnings("unchecked")
            public Object handle(Req r) throws Exception {
                Map<String, Object> p = find(r);
                if (p == null) return Req.fail("计划不存在");
                synchronized (p) {
                    List<Object> items = (List<Object>) p.get("item");
                    BigDecimal amount = new BigDecimal((String) p.get("amount")), once = new BigDecimal((String) p.get("amountonce"));
                    BigDecimal cun = BigDecimal.ZERO;
                    for (Object o : items) cun = cun.add(new BigDecimal((String) ((Map<String, Object>) o).get("amount")));
                    Calendar c = Calendar.getInstance();
                    c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse((String) p.get("createon")));
                    c.add(field((String) p.get("zhouqi")), items.size());
                    String today = day(new Date());
                    while (cun.compareTo(amount) < 0 && day(c.getTime()).compareTo(today) <= 0) {
                        BigDecimal a = once.min(amount.subtract(cun));
                        items.add(Json.obj("createon", day(c.getTime()), "amount", plain(a), "comments", "每" + p.get("zhouqi") + "存入"));
                        cun = cun.add(a);
                        c.add(field((String) p.get("zhouqi")), 1);
                    }
                    Map<String, Object> d = (Map<String, Object>) Json.copy(p);
                    d.put("amountcun", plain(cun));
                    return Req.ok("ok", d);
                }
            }
        });
        s.on("api/cun/delete", new Route() {
            public Object handle(Req r) {
                Map<String, Object> p = find(r);
                if (p == null) return Req.fail("计划不存在");
                r.user().list(PLANS).remove(p);
                return Req.ok("删除成功");
            }
        });
        s.on("__stubserver/cun", new Route() { // test hook: the ids of the plans of ?userid=
            public Object handle(Req r) {
                List<Object> ids = new ArrayList<Object>();
                synchronized (r.user().list(PLANS)) {
                    for (Map<String, Object> p : r.user().list(PLANS)) ids.add(p.get("id"));
                }
                return ids;
            }
        });
    }

    private static Map<String, Object> find(Req r) {
        synchronized (r.user().list(PLANS)) {
            for (Map<String, Object> p : r.user().list(PLANS)) if (p.get("id").equals(r.param("id"))) return p;
        }
        return null;
    }

    private static BigDecimal money(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 ? b : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int field(String zhouqi) {
        return "年".equals(zhouqi) ? Calendar.YEAR : "月".equals(zhouqi) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
    }

    private static String plain(BigDecimal b) { return b.stripTrailingZeros().toPlainString(); }

    private static String day(Date d) { return new SimpleDateFormat("yyyy-MM-dd").format(d); }
}
