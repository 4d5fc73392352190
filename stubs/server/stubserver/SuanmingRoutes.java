// Stand-in for the app's backend, which cannot be had: the suanming area routes (bazi, hehun, yunshi detail, records, orders, payment).
// Every reading is computed from the birth data (BaziChart, cn.6tail:lunar). Tasks live in memory, server-wide by taskid
// (shared store "suanming.tasks") and listed per user; a task becomes an order when payinfo is first asked for it.
// Payment is a billing service: plain stand-in. Nothing here marks a task paid; only test code may, through task(taskid).
package stubserver;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.eightchar.DaYun;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SuanmingRoutes {
    private SuanmingRoutes() {}

    private static final String TASKS = "suanming.tasks", BAZI = "suanming.bazi", HEHUN = "suanming.hehun", ORDERS = "suanming.orders";
    private static final String[] FIELDS = {"name", "nian", "yue", "ri", "shi"};
    private static volatile StubServer server;

    /** The stored task (live map: taskid, type "1"/"2", userid, ispay, name, sex, nian..shi, nv_*), or null. For tests. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> task(String taskid) {
        StubServer s = server;
        Object t = s == null || taskid == null ? null : s.shared(TASKS).get(taskid);
        return (Map<String, Object>) t;
    }

    static void register(StubServer s) {
        server = s;
        // ---------------------------------------------------------------- bazi
        s.on("api/bazi/query", r -> {
            Map<String, Object> t = r.param("name").trim().isEmpty() ? find(r, "1") : create(r, "1", "");
            if (t == null) return Req.fail(why(r, "测算记录不存在"));
            BaziChart c = chart(t, "");
            return Req.ok("ok", Json.obj("ispay", ispay(t), "name", c.name, "sex", c.male ? "男" : "女", "yangli", c.yangli(),
                    "line1", "八字：" + c.bazi(), "line2", "纳音：" + String.join(" ", c.nayin),
                    "line3", "日主：" + c.dayMaster() + "（" + c.strength() + "）  生肖：" + c.zodiac() + "  " + c.missing(),
                    "taskid", t.get("taskid")));
        });
        s.on("api/bazi/panzi", r -> bazi(r, c -> {
            String[] hide = new String[4];
            for (int i = 0; i < 4; i++) hide[i] = c.hiddenCell(i);
            return Json.obj("line1", c.paipanRow(c.stemGods), "line2", c.paipanRow(split(c.pillars, 0)),
                    "line3", c.paipanRow(split(c.pillars, 1)), "line4", c.paipanRow(c.branchGods), "line5", c.paipanRow(hide));
        }));
        s.on("api/bazi/wuxing", r -> bazi(r, c -> Json.obj(
                "fen", Json.obj("jin", n(c.score[3]), "mu", n(c.score[0]), "shui", n(c.score[4]), "huo", n(c.score[1]), "tu", n(c.score[2])),
                "geshu", c.geshu(), "fenxiarr", c.fenxi())));
        s.on("api/bazi/minglun", r -> bazi(r, c -> Json.obj("text", c.minglun())));
        s.on("api/bazi/qinggan", r -> bazi(r, c -> Json.obj("text", c.qinggan())));
        s.on("api/bazi/shiye", r -> bazi(r, c -> Json.obj("text", c.shiye())));
        s.on("api/bazi/caiyun", r -> bazi(r, c -> Json.obj("text", c.caiyun())));
        s.on("api/bazi/yunshi", r -> bazi(r, c -> c.yunshi(Lunar.fromDate(new Date()))));
        s.on("api/bazi/list", r -> records(r, BAZI, "1", "2"));

        // ---------------------------------------------------------------- hehun
        s.on("api/hehun/query", r -> {
            Map<String, Object> t = r.param("name").trim().isEmpty() ? find(r, "2") : create(r, "2", "nv_");
            if (t == null) return Req.fail(why(r, "合婚记录不存在"));
            BaziChart b = chart(t, ""), g = chart(t, "nv_");
            return Req.ok("ok", Json.obj("ispay", ispay(t), "fen", n(new Match(b, g).fen), "name", b.name, "nv_name", g.name,
                    "taskid", t.get("taskid"), "yangli", b.yangli(), "nv_yangli", g.yangli()));
        });
        s.on("api/hehun/jiexi", r -> hehun(r, (b, g, m) -> Json.obj("boy", jiexi(b), "girl", jiexi(g))));
        s.on("api/hehun/zinvtongbu", r -> hehun(r, (b, g, m) -> Json.obj("boy", zinv(b, g), "girl", zinv(g, b))));
        s.on("api/hehun/peiou", r -> hehun(r, (b, g, m) -> Json.obj("boy", peiou(b, g), "girl", peiou(g, b))));
        s.on("api/hehun/yuanfen", r -> hehun(r, (b, g, m) -> Json.obj("boy", yuanfen(b, g, m), "girl", yuanfen(g, b, m))));
        s.on("api/hehun/xiangwang", r -> hehun(r, (b, g, m) -> Json.obj("text", xiangwang(b, g) + xiangwang(g, b)
                + "两人年命" + b.nayin[0] + "与" + g.nayin[0] + "，" + nayinRel(b, g) + "整体相旺程度：" + verdict(m.fen) + "。")));
        s.on("api/hehun/tezhi", r -> hehun(r, (b, g, m) -> Json.obj("boy", tezhi(b), "girl", tezhi(g))));
        s.on("api/hehun/moqi", r -> hehun(r, (b, g, m) -> Json.obj("boy", moqi(b, g), "girl", moqi(g, b))));
        s.on("api/hehun/zhishu", r -> hehun(r, (b, g, m) -> Json.obj("boy", zhishu(b, g), "girl", zhishu(g, b),
                "boyname", b.name, "girlname", g.name, "fen", n(m.fen),
                "description", "合婚总分" + m.fen + "分，" + verdict(m.fen) + "。" + String.join("", m.notes).replaceFirst("；$", "。"))));
        s.on("api/hehun/list", r -> records(r, HEHUN, "2", "1"));

        // ---------------------------------------------------------------- payment (billing stand-in) and orders
        s.on("api/prepay/payinfo", r -> {
            Map<String, Object> t = find(r, null);
            if (t == null) return Req.fail("订单不存在");
            boolean bazi = "1".equals(t.get("type"));
            // Prices here are fixed by task type: 19.9 for bazi and 29.9 for hehun, with old
            // prices of 68.0 and 98.0. They are not looked up anywhere, and order() stores only
            // the first price a task gets.
            order(r, t, bazi ? "19.9" : "29.9");
            String id = String.valueOf(t.get("taskid")), link = "http://service.example/pay.html?taskid=" + id + "&type=" + t.get("type");
            return Req.ok("ok", Json.obj("link", link + "&method=weixin", "oldprice", bazi ? "68.0" : "98.0", "price", t.get("price"),
                    "referer", "http://service.example/",
                    "subtitle", bazi ? "感情、事业、财运、流年运势四项详批" : "夫妻缘分、相旺、特质、默契、合婚指数五项详批",
                    "title", bazi ? t.get("name") + "的八字测算" : t.get("name") + "与" + t.get("nv_name") + "的八字合婚",
                    "link_ali", link + "&method=ali"));
        });
        // Unlike a real billing service, which takes the payment, this page only describes the
        // order and the chosen method. Nothing here sets ispay, so payresult keeps answering "0"
        // unless test code changes the map returned by task(taskid).
        s.on("pay", r -> {
            Map<String, Object> t = find(r, null);
            String what = t == null ? "未知订单" : ("1".equals(t.get("type")) ? "八字测算" : "八字合婚") + "（订单 " + t.get("taskid") + "，￥" + t.get("price") + "）";
            return Req.html(CoreRoutes.html("支付（替身）", "这是本地替身服务器的支付页面，不是真正的计费服务：" + what + "，方式："
                    + ("ali".equals(r.param("method")) ? "支付宝" : "微信") + "。此处无法付款，订单不会被标记为已支付。"));
        });
        // Both methods, ali and weixin, are always reported as available, whatever the request
        // carries.
        s.on("api/default/zhifu", r -> Req.ok("ok", Json.obj("ali", "1", "weixin", "1")));
        s.on("api/prepay/payresult", r -> {
            Map<String, Object> t = find(r, null);
            return Req.ok("ok", Json.obj("ispay", t == null ? "0" : ispay(t)));
        });
        s.on("api/default/mylist", r -> {
            List<Map<String, Object>> orders = r.user().list(ORDERS);
            List<Object> out = new ArrayList<Object>();
            synchronized (orders) {
                for (Map<String, Object> o : orders) out.add(0, new LinkedHashMap<String, Object>(o));
            }
            return Req.ok("ok", out);
        });

        // ---------------------------------------------------------------- the logged-in user's daily fortune
        s.on("api/yunshi/detail", r -> {
            User u = r.user();
            Fortune f = Fortune.of(u);
            if (f == null || !u.isComplete()) return Req.fail("请先完善资料");
            BaziChart c = new BaziChart(u.name, !"2".equals(u.sex), f.birth);
            Lunar d = f.day;
            String[] motto = {"同气相求，守正待时。", "顺势而为，贵人自来。", "才情外放，言行有度。", "勤勉可得，取之有道。", "压力即动力，稳中求进。"};
            String[] area = {"感情", "事业", "财运", "健康"};
            int[] sc = {f.love, f.career, f.wealth, f.health};
            int low = 0;
            for (int i = 1; i < 4; i++) if (sc[i] < sc[low]) low = i;
            int dz = Fortune.ZHI.indexOf(d.getDayInGanZhi().charAt(1));
            return Req.ok("ok", Json.obj("name", u.name, "sex", c.male ? "男" : "女", "riqi", c.yangli(),
                    "ganzhi_line1", "今日：" + d.getYearInGanZhi() + "年 " + d.getMonthInGanZhi() + "月 " + d.getDayInGanZhi() + "日",
                    "ganzhi_line2", "农历" + d.getYearInChinese() + "年" + d.getMonthInChinese() + "月" + d.getDayInChinese(),
                    "ganzhi_line3", "日主" + c.dayMaster() + "逢" + d.getDayInGanZhi() + "日：天干" + Fortune.RELATION[f.ganRel] + "，地支"
                            + Fortune.RELATION[f.zhiRel] + (f.chong ? "，日支相冲" : f.he ? "，日支相合" : ""),
                    "fen", f.fen(), "zhengyan", motto[f.ganRel],
                    "jianyi", "今日综合" + f.total + "分，" + area[low] + "偏弱（" + sc[low] + "分），" + advice(low, f) + "多借" + BaziChart.wx(c.yong)
                            + "之气，往" + BaziChart.DIR[c.yong] + "走动有益。",
                    "ji", f.ji(6), "yi", f.yi(6),
                    "kaiyuntishi_line1", "幸运颜色：" + BaziChart.COLOR[c.yong],
                    "kaiyuntishi_line2", "幸运数字：" + BaziChart.NUM[c.yong],
                    "kaiyuntishi_line3", "吉利方位：" + BaziChart.DIR[c.yong] + "，今日财神位" + d.getDayPositionCaiDesc(),
                    "kaiyuntishi_line4", "贵人生肖：属" + BaziChart.SX.charAt((13 - dz) % 12) + "、属" + BaziChart.SX.charAt((dz + 4) % 12),
                    "kaiyuntishi_line5", "开运饰物：" + BaziChart.ITEM[c.yong]));
        });
    }

    // ---------------------------------------------------------------- tasks, records, orders

    private interface BaziBody { Object of(BaziChart c); }

    private interface HehunBody { Object of(BaziChart boy, BaziChart girl, Match m); }

    private static Object bazi(Req r, BaziBody body) {
        Map<String, Object> t = find(r, "1");
        return t == null ? Req.fail("测算记录不存在") : Req.ok("ok", body.of(chart(t, "")));
    }

    private static Object hehun(Req r, HehunBody body) {
        Map<String, Object> t = find(r, "2");
        if (t == null) return Req.fail("合婚记录不存在");
        BaziChart b = chart(t, ""), g = chart(t, "nv_");
        return Req.ok("ok", body.of(b, g, new Match(b, g)));
    }

    /** The task named by the taskid param (of the given type, if not null), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Req r, String type) {
        Object t = r.shared(TASKS).get(r.param("taskid").trim());
        if (!(t instanceof Map)) return null;
        Map<String, Object> m = (Map<String, Object>) t;
        return type == null || type.equals(m.get("type")) ? m : null;
    }

    /** A new task from the form (person, and the partner's fields with prefix p for hehun), or null on a bad date. */
    private static Map<String, Object> create(Req r, String type, String p) {
        Map<String, Object> t = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        t.put("type", type);
        t.put("userid", r.userid());
        t.put("ispay", "0");
        t.put("sex", type.equals("1") ? ("2".equals(r.param("sex").trim()) ? "2" : "1") : "1");
        for (String pre : p.isEmpty() ? new String[]{""} : new String[]{"", p}) {
            for (String f : FIELDS) t.put(pre + f, r.param(pre + f).trim());
            if (BaziChart.solar(r.param(pre + "nian"), r.param(pre + "yue"), r.param(pre + "ri"), r.param(pre + "shi")) == null) return null;
        }
        String id = Users.nextId();
        t.put("taskid", id);
        r.shared(TASKS).put(id, t);
        r.user().list(type.equals("1") ? BAZI : HEHUN).add(t);
        return t;
    }

    private static String why(Req r, String missing) {
        return r.has("taskid") && r.param("name").trim().isEmpty() ? missing : r.param("name").trim().isEmpty() ? "请输入姓名" : "出生时间有误";
    }

    private static BaziChart chart(Map<String, Object> t, String p) {
        return new BaziChart(s(t, p + "name"), p.isEmpty() && !"2".equals(t.get("sex")),
                BaziChart.solar(s(t, p + "nian"), s(t, p + "yue"), s(t, p + "ri"), s(t, p + "shi")));
    }

    private static String s(Map<String, Object> t, String k) { return String.valueOf(t.get(k)); }

    private static String ispay(Map<String, Object> t) { return "1".equals(String.valueOf(t.get("ispay"))) ? "1" : "0"; }

    private static String n(int v) { return String.valueOf(v); }

    private static String[] split(String[] pillars, int at) {
        String[] out = new String[4];
        for (int i = 0; i < 4; i++) out[i] = pillars[i].substring(at, at + 1);
        return out;
    }

    /** The user's records (newest first), with two ads from data.json (the first opens form `first`) when there are none. */
    private static Object records(Req r, String list, String first, String second) {
        List<Map<String, Object>> tasks = r.user().list(list);
        List<Object> out = new ArrayList<Object>();
        synchronized (tasks) {
            for (Map<String, Object> t : tasks) {
                BaziChart c = chart(t, "");
                Map<String, Object> row = Json.obj("ispay", ispay(t), "name", c.name, "sex", c.male ? "男" : "女", "taskid", t.get("taskid"),
                        "yangli", c.yangli());
                if (list.equals(HEHUN)) {
                    row.put("nv_name", t.get("nv_name"));
                    row.put("nv_yangli", chart(t, "nv_").yangli());
                }
                out.add(0, row);
            }
        }
        return Json.obj("code", "200", "msg", "ok", "data", out, "ad", Json.list(ad(r, first), ad(r, second)));
    }

    /** The ad of data.json core.bazi_ad whose local location is `location`, else one made here. */
    private static Map<String, Object> ad(Req r, String location) {
        for (Object o : r.dataMap("core", "bazi_ad").values())
            if (o instanceof Map && location.equals(((Map<?, ?>) o).get("location"))) return Json.obj("img", ((Map<?, ?>) o).get("img"),
                    "type", ((Map<?, ?>) o).get("type"), "location", location);
        return Json.obj("img", StubServer.img(location.equals("1") ? "ad_bazi" : "ad_hehun"), "type", "local", "location", location);
    }

    /** Makes the order for a task once (at its first payinfo), listed for the task's owner. */
    private static void order(Req r, Map<String, Object> t, String price) {
        synchronized (t) {
            if (t.containsKey("order")) return;
            Date now = new Date();
            t.put("price", price);
            t.put("order", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + t.get("taskid"));
            User owner = r.users().find(s(t, "userid"));
            if (owner != null) owner.list(ORDERS).add(Json.obj("taskid", t.get("taskid"), "order", t.get("order"), "price", price,
                    "tasktype", t.get("type"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now),
                    "title", "1".equals(t.get("type")) ? "八字测算" : "八字合婚"));
        }
    }

    // ---------------------------------------------------------------- hehun readings

    /** The couple's score (0-100) and the reasons behind it. */
    static final class Match {
        final int fen;
        final List<String> notes = new ArrayList<String>();

        Match(BaziChart b, BaziChart g) {
            int f = 60;
            String yr = BaziChart.zhiRelation(b.zhiIdx(0), g.zhiIdx(0)), dr = BaziChart.zhiRelation(b.zhiIdx(2), g.zhiIdx(2));
            f += pick(yr, 12, 10, -12, -8, 3);
            notes.add("生肖" + b.zodiac() + "与" + g.zodiac() + yr + "；");
            f += pick(dr, 8, 5, -8, -5, 0);
            notes.add("日支" + b.zhi(2) + "与" + g.zhi(2) + dr + "；");
            if (BaziChart.ganHe(b.gan(2), g.gan(2))) {
                f += 10;
                notes.add("日干" + b.gan(2) + g.gan(2) + "天干五合；");
            }
            int rel = Fortune.rel(b.dm, g.dm);
            f += new int[]{2, 5, 5, 6, -4}[rel];
            notes.add("男命" + b.dayMaster() + "与女命" + g.dayMaster() + new String[]{"比和", "女方生男方", "男方生女方", "男方克女方", "女方克男方"}[rel] + "；");
            if (g.count[b.yong] >= 2) {
                f += 5;
                notes.add("女方" + BaziChart.wx(b.yong) + "旺，补男方喜用；");
            }
            if (b.count[g.yong] >= 2) {
                f += 5;
                notes.add("男方" + BaziChart.wx(g.yong) + "旺，补女方喜用；");
            }
            fen = Math.max(30, Math.min(99, f));
        }

        private static int pick(String rel, int liuhe, int sanhe, int chong, int hai, int same) {
            return rel.equals("六合") ? liuhe : rel.equals("三合") ? sanhe : rel.equals("六冲") ? chong : rel.equals("相害") ? hai
                    : rel.equals("同支") ? same : 0;
        }
    }

    private static String verdict(int fen) {
        return fen >= 85 ? "上等婚配" : fen >= 72 ? "中上婚配" : fen >= 60 ? "中等婚配，用心经营可以和美" : "需多包容磨合";
    }

    private static Map<String, Object> jiexi(BaziChart c) {
        List<Object> sh = Json.list(), l1 = Json.list(), l2 = Json.list(), l3 = Json.list();
        for (DaYun d : c.dayun()) {
            sh.add(c.tenGod(d.getGanZhi().charAt(0)));
            l1.add(d.getStartAge() + "岁");
            l2.add(String.valueOf(d.getStartYear()));
            l3.add(d.getGanZhi());
        }
        int mg = Fortune.ZHI.indexOf(c.ec.getMingGong().charAt(1));
        return Json.obj("infotable", Json.list(c.name, c.yangli(), "属" + c.zodiac(), c.ec.getMingGong(), "身宫" + c.ec.getShenGong(),
                        "坐" + BaziChart.ZHI_DIR[mg] + "朝" + BaziChart.ZHI_DIR[(mg + 6) % 12], "胎元" + c.ec.getTaiYuan()),
                "shishengtop", c.paipanRow(c.stemGods), "qianzhao", c.paipanRow(c.pillars), "zhishisheng", c.paipanRow(c.branchGods),
                "shisheng", sh, "dayunline1", l1, "dayunline2", l2, "dayunline3", l3);
    }

    private static Map<String, Object> zinv(BaziChart c, BaziChart o) {
        int k = c.famCount[c.childFam()];
        return Json.obj("name", c.name, "qianzao", (c.male ? "乾造：" : "坤造：") + c.bazi(),
                "toutai", "胎元" + c.ec.getTaiYuan() + "（" + c.ec.getTaiYuanNaYin() + "）；时柱" + c.pillars[3] + "为子女宫，时干为"
                        + c.stemGods[3] + "；子女星（" + BaziChart.FAM[c.childFam()] + "）见" + k + "处，"
                        + (k == 0 ? "子女缘来得稍晚" : k <= 2 ? "子女缘分适中" : "子女缘厚") + "；与对方子女宫" + c.zhi(3) + o.zhi(3)
                        + BaziChart.zhiRelation(c.zhiIdx(3), o.zhiIdx(3)) + "。");
    }

    private static Map<String, Object> peiou(BaziChart c, BaziChart o) {
        String[] spouse = {"配偶个性独立，相处如朋友，需防各执己见。", "配偶体贴包容，家庭温暖。", "配偶聪明有才情，生活有趣味，宜多给予尊重。",
                "配偶务实顾家，善于持家理财。", "配偶有能力有主见，能给你约束与依靠。"};
        char og = o.ec.getDayGan().charAt(0);
        return Json.obj("peiou", "日柱" + c.pillars[2] + "（" + c.nayin[2] + "），日支" + c.zhi(2) + "为配偶宫，藏" + String.join("", c.hidden.get(2))
                        + "，主气为" + c.branchGods[2] + "：" + spouse[c.fam(c.hidden.get(2).get(0).charAt(0))],
                "shihe", "宜配日主属" + BaziChart.wx(c.yong) + "或" + BaziChart.wx(c.xi) + "、" + c.goodZodiacs() + "之人；对方日主"
                        + o.dayMaster() + "，" + (c.goodFor(og) ? "正合你的喜用，相处互补。" : "非你喜用，需要更多磨合。"));
    }

    private static List<Object> yuanfen(BaziChart c, BaziChart o, Match m) {
        String yr = BaziChart.zhiRelation(c.zhiIdx(0), o.zhiIdx(0)), dr = BaziChart.zhiRelation(c.zhiIdx(2), o.zhiIdx(2));
        String god = c.tenGod(o.ec.getDayGan());
        return Json.list(
                Json.list("生肖缘", "你属" + c.zodiac() + "，对方属" + o.zodiac() + "，年支" + yr + (yr.equals("六冲") || yr.equals("相害")
                        ? "，易生摩擦，宜多包容。" : "，缘分相投。")),
                Json.list("日干缘", "对方日干" + o.ec.getDayGan() + "为你的" + god + "（" + BaziChart.FAM[c.fam(o.ec.getDayGan().charAt(0))] + "）"
                        + (BaziChart.ganHe(c.gan(2), o.gan(2)) ? "，且天干五合，情投意合。" : "。")),
                Json.list("夫妻宫", "你的夫妻宫" + c.zhi(2) + "与对方" + o.zhi(2) + dr + "。"),
                Json.list("喜用互补", "你喜" + BaziChart.wx(c.yong) + "，对方八字" + BaziChart.wx(c.yong) + "得" + o.score[c.yong] + "分，"
                        + (o.count[c.yong] >= 2 ? "能补你所需。" : "补益有限。")),
                Json.list("缘分总评", "合婚" + m.fen + "分，" + verdict(m.fen) + "。"));
    }

    private static String xiangwang(BaziChart c, BaziChart o) {
        int rel = Fortune.rel(c.dm, o.dm);
        return c.name + "日主" + c.dayMaster() + "，对方" + o.dayMaster() + "于你为" + Fortune.RELATION[rel] + "，"
                + new String[]{"同心协力", "对方扶持你", "你付出照顾对方", "你能掌握家中财务", "对方督促你上进"}[rel] + "；对方八字中"
                + BaziChart.wx(c.yong) + "得" + o.score[c.yong] + "分，" + (o.count[c.yong] >= 2 ? "旺你运势。" : "于你运势助力一般。");
    }

    private static String nayinRel(BaziChart b, BaziChart g) {
        int a = Fortune.WX.indexOf(b.nayin[0].charAt(2)), c = Fortune.WX.indexOf(g.nayin[0].charAt(2));
        return "纳音" + Fortune.RELATION[Fortune.rel(a, c)] + "，";
    }

    private static String tezhi(BaziChart c) {
        return c.name + "日主" + c.dayMaster() + "，" + BaziChart.TRAIT[c.dm] + "；命中" + c.mainGod + "最旺，" + BaziChart.TEN_TRAIT[BaziChart.idx(c.mainGod)]
                + "。" + c.strength() + "，" + (c.strong ? "在婚姻中较有主见，宜多倾听。" : "在婚姻中重感情、依赖伴侣，宜多些自信。")
                + (c.hasTaohua() ? "命带桃花，异性缘佳。" : "");
    }

    private static String moqi(BaziChart c, BaziChart o) {
        String[] way = {"你们像朋友一样平等相处，默契来自共同爱好。", "对方给你包容与支持，你在对方面前最放松。", "你愿意照顾对方，付出是你们的默契方式。",
                "你欣赏对方的务实，对方是你愿意守护的人。", "对方对你有约束力，你尊重对方的意见。"};
        char og = o.ec.getDayGan().charAt(0);
        String dr = BaziChart.zhiRelation(c.zhiIdx(2), o.zhiIdx(2));
        return "对方日干" + og + "为你的" + c.tenGod(og) + "，" + way[c.fam(og)] + "夫妻宫" + dr + "，"
                + (dr.equals("六合") || dr.equals("三合") ? "心意相通，默契十足。" : dr.equals("六冲") || dr.equals("相害") ? "想法常有分歧，需多沟通。" : "默契需在相处中培养。");
    }

    private static String zhishu(BaziChart c, BaziChart o) {
        int k = c.famCount[c.spouseFam()];
        return c.name + "：配偶星（" + BaziChart.FAM[c.spouseFam()] + "）见" + k + "处，" + (k == 0 ? "婚缘需主动争取" : k <= 2 ? "婚缘专一稳定" : "异性缘旺需专一")
                + "；夫妻宫" + c.zhi(2) + "与对方" + BaziChart.zhiRelation(c.zhiIdx(2), o.zhiIdx(2)) + "；" + c.strength() + "，喜" + BaziChart.wx(c.yong) + "。";
    }

    private static String advice(int low, Fortune f) {
        return new String[]{"宜多陪伴、少计较，", "宜专注手头要务、谨慎决策，", "宜量入为出、不宜冒进投资，", "宜早睡早起、适度运动，"}[low]
                + (f.chong ? "今日逢冲，凡事留有余地，" : "");
    }
}
