// Stand-in for the app's backend, which cannot be had: one person's eight-character chart computed with cn.6tail:lunar
// (pillars, ten gods, hidden stems, five-element scores, strength, favourable elements, luck cycles) and the
// reading texts composed from those values. Used by SuanmingRoutes.
package stubserver;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.util.LunarUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Derives the whole chart once in the constructor from cn.6tail:lunar's EightChar and keeps every
 * value in final fields, so the reading methods only read and format them. Each visible stem and
 * branch adds 10 points to its element's score and each hidden stem adds 5. same is the day
 * master's score plus the score of the element before it in Fortune.WX order, with 10 more when
 * the month branch is one of those two, and other is everything else. strong is same >= other;
 * yong and xi are the two lowest-scoring candidates for that strength, with ties kept in candidate
 * order because the object sort is stable. solar() must give a non-null Solar first, since
 * construction calls getLunar on it.
 */
final class BaziChart {
    static final String SX = "鼠牛虎兔龙蛇马羊猴鸡狗猪", COLUMNS = "年月日时";
    // Indexed by element (Fortune.WX order 木火土金水).
    static final String[] COLOR = {"绿色、青色", "红色、紫色", "黄色、咖啡色", "白色、金色", "黑色、蓝色"};
    static final String[] DIR = {"东方", "南方", "中央及本地", "西方", "北方"};
    static final String[] NUM = {"3、8", "2、7", "5、0", "4、9", "1、6"};
    static final String[] ORGAN = {"肝胆与筋骨", "心脏与血液循环", "脾胃与消化", "肺与呼吸道", "肾与泌尿系统"};
    static final String[] ITEM = {"木质手串", "红玛瑙", "黄水晶", "银饰", "黑曜石"};
    static final String[] TRAIT = {"仁厚正直、积极向上，富有同情心", "热情开朗、重礼守信，做事有冲劲", "诚实稳重、包容厚道，讲求信用",
            "刚毅果断、重情重义，是非分明", "聪慧灵活、善于变通，思虑周密"};
    static final String[] CAREER = {"教育、文化出版、医药、园林", "传媒、能源、餐饮、电子科技", "房地产、建筑、农业、行政管理",
            "金融、法律、机械、五金", "贸易、物流、旅游、咨询"};
    // Ten-god families, indexed by Fortune.rel (比和, 生我, 我生, 我克, 克我).
    static final String[] FAM = {"比劫", "印星", "食伤", "财星", "官杀"};
    static final String[] TEN = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    static final String[] TEN_TRAIT = {"独立自主、意志坚定", "好胜心强、重视朋友", "温和乐观、有口福与才艺", "才华横溢、锋芒外露",
            "慷慨大方、善于交际", "勤俭务实、责任心强", "魄力十足、敢作敢为", "守规自律、正直稳重", "思维独特、悟性极高", "仁慈好学、心地善良"};
    static final String[] ZHI_DIR = {"正北", "东北", "东北", "正东", "东南", "东南", "正南", "西南", "西南", "正西", "西北", "西北"};

    final String name;
    final boolean male;
    final Solar solar;
    final Lunar lunar;
    final EightChar ec;
    final String[] pillars, stemGods = new String[4], branchGods = new String[4], nayin;
    final List<List<String>> hidden = new ArrayList<List<String>>();
    final int[] count = new int[5], score = new int[5], famCount = new int[5];
    final int dm, same, other, yong, xi, ji;
    final boolean strong, deLing;
    final String mainGod;

    /** A solar birth time from the form fields, or null when they are not a usable date. */
    static Solar solar(String y, String m, String d, String h) {
        try {
            int yy = Integer.parseInt(y.trim()), mm = Integer.parseInt(m.trim()), dd = Integer.parseInt(d.trim());
            int hh = Integer.parseInt(h.trim());
            if (yy < 1900 || yy > 2100 || mm < 1 || mm > 12 || hh < 0 || hh > 23) return null;
            if (dd < 1 || dd > java.time.YearMonth.of(yy, mm).lengthOfMonth()) return null;
            return Solar.fromYmdHms(yy, mm, dd, hh, 0, 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    BaziChart(String name, boolean male, Solar solar) {
        this.name = name;
        this.male = male;
        this.solar = solar;
        lunar = solar.getLunar();
        ec = lunar.getEightChar();
        pillars = new String[]{ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()};
        nayin = new String[]{ec.getYearNaYin(), ec.getMonthNaYin(), ec.getDayNaYin(), ec.getTimeNaYin()};
        String[] sg = {ec.getYearShiShenGan(), ec.getMonthShiShenGan(), ec.getDayShiShenGan(), ec.getTimeShiShenGan()};
        List<List<String>> hg = Arrays.asList(ec.getYearHideGan(), ec.getMonthHideGan(), ec.getDayHideGan(), ec.getTimeHideGan());
        dm = Fortune.ganWx(ec.getDayGan().charAt(0));
        Map<String, Integer> gods = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < 4; i++) {
            stemGods[i] = i == 2 ? "日主" : sg[i];
            hidden.add(hg.get(i));
            branchGods[i] = tenGod(hg.get(i).get(0));
            int g = Fortune.ganWx(gan(i)), z = Fortune.zhiWx(zhi(i));
            count[g]++;
            count[z]++;
            score[g] += 10;
            score[z] += 10;
            if (i != 2) tally(gods, sg[i], gan(i));
            for (String h : hg.get(i)) {
                score[Fortune.ganWx(h.charAt(0))] += 5;
                tally(gods, tenGod(h), h.charAt(0));
            }
        }
        String best = null;
        for (Map.Entry<String, Integer> e : gods.entrySet()) if (best == null || e.getValue() > gods.get(best)) best = e.getKey();
        mainGod = best;
        int mother = (dm + 4) % 5;
        deLing = Fortune.zhiWx(zhi(1)) == dm || Fortune.zhiWx(zhi(1)) == mother;
        same = score[dm] + score[mother] + (deLing ? 10 : 0);
        int total = 0;
        for (int s : score) total += s;
        other = total - score[dm] - score[mother];
        strong = same >= other;
        int[] cand = strong ? new int[]{(dm + 3) % 5, (dm + 1) % 5, (dm + 2) % 5} : new int[]{mother, dm};
        Integer[] order = new Integer[cand.length];
        for (int i = 0; i < cand.length; i++) order[i] = cand[i];
        Arrays.sort(order, new java.util.Comparator<Integer>() {
            public int compare(Integer a, Integer b) { return score[a] - score[b]; }
        });
        yong = order[0];
        xi = order[1];
        ji = strong ? mother : (dm + 3) % 5;
    }

    private void tally(Map<String, Integer> gods, String god, char gan) {
        Integer n = gods.get(god);
        gods.put(god, n == null ? 1 : n + 1);
        famCount[Fortune.rel(dm, Fortune.ganWx(gan))]++;
    }

    char gan(int i) { return pillars[i].charAt(0); }

    char zhi(int i) { return pillars[i].charAt(1); }

    int zhiIdx(int i) { return Fortune.ZHI.indexOf(zhi(i)); }

    String dayMaster() { return ec.getDayGan() + wx(dm); }

    String zodiac() { return String.valueOf(SX.charAt(zhiIdx(0))); }

    String tenGod(String gan) { return LunarUtil.SHI_SHEN_GAN.get(ec.getDayGan() + gan); }

    String tenGod(char gan) { return tenGod(String.valueOf(gan)); }

    /** Ten-god family of a stem relative to the day master (index into FAM). */
    int fam(char gan) { return Fortune.rel(dm, Fortune.ganWx(gan)); }

    static String wx(int e) { return String.valueOf(Fortune.WX.charAt(e)); }

    String yangli() {
        return String.format("%04d年%02d月%02d日 %02d时", solar.getYear(), solar.getMonth(), solar.getDay(), solar.getHour());
    }

    String nongli() { return "农历" + lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(); }

    String bazi() { return pillars[0] + " " + pillars[1] + " " + pillars[2] + " " + pillars[3]; }

    String strength() { return strong ? "身强" : "身弱"; }

    String geshu() {
        StringBuilder sb = new StringBuilder();
        for (int e : new int[]{3, 0, 4, 1, 2}) sb.append(sb.length() > 0 ? " " : "").append(wx(e)).append(count[e]);
        return sb.toString();
    }

    String missing() {
        StringBuilder sb = new StringBuilder();
        for (int e = 0; e < 5; e++) if (count[e] == 0) sb.append(wx(e));
        return sb.length() == 0 ? "五行俱全" : "五行缺" + sb;
    }

    /** The eight luck cycles after the start (DaYun 1..8). */
    DaYun[] dayun() { return Arrays.copyOfRange(ec.getYun(male ? 1 : 0).getDaYun(9), 1, 9); }

    DaYun dayunAt(int year) {
        for (DaYun d : dayun()) if (d.getStartYear() <= year && year <= d.getEndYear()) return d;
        return null;
    }

    /** Spouse star family: wealth for a man, officer for a woman. */
    int spouseFam() { return male ? 3 : 4; }

    /** Children star family: officer for a man, output for a woman. */
    int childFam() { return male ? 4 : 2; }

    /** 咸池 (peach blossom) branch for the year branch, and whether it appears in the chart. */
    char taohua() { return "酉午卯子".charAt(zhiIdx(0) % 4); }

    boolean hasTaohua() { return ec.toString().indexOf(taohua()) >= 0; }

    String goodZodiacs() {
        int z = zhiIdx(0);
        return "属" + SX.charAt((13 - z) % 12) + "（六合）、属" + SX.charAt((z + 4) % 12) + "与属" + SX.charAt((z + 8) % 12) + "（三合）";
    }

    String badZodiac() { return "属" + SX.charAt((zhiIdx(0) + 6) % 12) + "（六冲）"; }

    // ---------------------------------------------------------------- zodiac / stem relations

    static String zhiRelation(int a, int b) {
        if (a == b) return "同支";
        if ((a + b) % 12 == 1) return "六合";
        if (Math.abs(a - b) == 6) return "六冲";
        if (a % 4 == b % 4) return "三合";
        if ((a + b) % 12 == 7) return "相害";
        return "平和";
    }

    static boolean ganHe(char a, char b) { return Math.abs(Fortune.GAN.indexOf(a) - Fortune.GAN.indexOf(b)) == 5; }

    // ---------------------------------------------------------------- reading texts

    List<Object> paipanRow(String[] v) { return Json.list(v[0], v[1], v[2], v[3]); }

    String hiddenCell(int i) {
        StringBuilder sb = new StringBuilder();
        for (String h : hidden.get(i)) sb.append(sb.length() > 0 ? "\n" : "").append(h).append(wx(Fortune.ganWx(h.charAt(0))));
        return sb.toString();
    }

    /** The wuxing screen's six [title, text] pairs and the [summary]. */
    List<Object> fenxi() {
        int mother = (dm + 4) % 5, weak = 0, rich = 0;
        for (int e = 1; e < 5; e++) {
            if (score[e] < score[weak]) weak = e;
            if (score[e] > score[rich]) rich = e;
        }
        StringBuilder others = new StringBuilder();
        for (int r = 2; r < 5; r++) {
            int e = (dm + r - 1) % 5;
            others.append(others.length() > 0 ? "、" : "").append(wx(e)).append(FAM[r]).append(score[e]).append("分");
        }
        return Json.list(
                Json.list("日主", "日主" + dayMaster() + "，同类为" + wx(dm) + "（比劫）" + score[dm] + "分、" + wx(mother) + "（印星）"
                        + score[mother] + "分" + (deLing ? "，生于" + zhi(1) + "月得令，另加10分" : "，生于" + zhi(1) + "月不得令") + "。"),
                Json.list("五行旺衰", "同类合计" + same + "分，异类合计" + other + "分（" + others + "），日主" + strength() + "。" + missing() + "。"),
                Json.list("喜用神", (strong ? "日主偏旺，宜泄耗克制" : "日主偏弱，宜生扶帮身") + "，取" + wx(yong) + "为用神、" + wx(xi)
                        + "为喜神，" + wx(ji) + "为忌神。"),
                Json.list("性格分析", "日主属" + wx(dm) + "，" + TRAIT[dm] + "；命中" + mainGod + "最旺，" + TEN_TRAIT[idx(mainGod)] + "。"),
                Json.list("健康提示", wx(weak) + "最弱（" + score[weak] + "分），宜注意" + ORGAN[weak] + "；" + wx(rich) + "最旺（" + score[rich]
                        + "分），" + ORGAN[rich] + "不宜过劳。"),
                Json.list("开运方位", "宜往" + DIR[yong] + "发展，幸运颜色" + COLOR[yong] + "，幸运数字" + NUM[yong] + "，可佩戴" + ITEM[yong] + "。"),
                Json.list("八字" + pillars[0] + pillars[1] + pillars[2] + pillars[3] + "，五行" + geshu().replace(" ", "") + "，" + missing()
                        + "，日主" + dayMaster() + strength() + "，喜" + wx(yong) + wx(xi) + "，忌" + wx(ji) + "。"));
    }

    String minglun() {
        DaYun[] d = dayun();
        StringBuilder yun = new StringBuilder();
        for (int i = 0; i < 4; i++) yun.append(i > 0 ? "、" : "").append(d[i].getStartAge()).append("岁").append(d[i].getGanZhi());
        return name + "生于" + yangli() + "（" + nongli() + "），八字为" + bazi() + "，年命" + nayin[0] + "，生肖属" + zodiac() + "。"
                + "日主" + dayMaster() + "，生于" + zhi(1) + "月，" + (deLing ? "得月令之气" : "不得月令") + "，同类得" + same
                + "分、异类得" + other + "分，属" + strength() + "之命。" + "命中" + mainGod + "最旺，为人" + TEN_TRAIT[idx(mainGod)]
                + "；日主属" + wx(dm) + "，性情" + TRAIT[dm] + "。" + "喜用神为" + wx(yong) + "、" + wx(xi) + "，忌" + wx(ji)
                + "。命宫" + ec.getMingGong() + "（" + ec.getMingGongNaYin() + "），身宫" + ec.getShenGong() + "。"
                + "大运" + (ec.getYun(male ? 1 : 0).isForward() ? "顺" : "逆") + "行，" + yun + "，逢" + wx(yong) + "、" + wx(xi)
                + "之运多有助力，行" + wx(ji) + "运宜守成。";
    }

    String qinggan() {
        int n = famCount[spouseFam()];
        String star = male ? "财星（妻星）" : "官杀（夫星）";
        String palace = branchGods[2];
        return "日支" + zhi(2) + "为夫妻宫，主气" + hidden.get(2).get(0) + "为日主之" + palace + "。命中" + star + "共见" + n + "处，"
                + (n == 0 ? "配偶星不显，感情来得较晚，宜主动经营、多参加社交。" : n <= 2 ? "配偶星清而不杂，感情专一，婚姻较稳定。"
                : "配偶星多现，异性缘旺，需防感情纠葛，择偶宜慎重。")
                + (hasTaohua() ? "八字见咸池桃花（" + taohua() + "），人缘好、有魅力。" : "八字不带咸池桃花（" + taohua() + "），感情含蓄内敛。")
                + "生肖属" + zodiac() + "，宜与" + goodZodiacs() + "者相配，忌" + badZodiac() + "。日主" + strength()
                + (strong ? "，个性较强，相处中多些体谅更能长久。" : "，重感情而易患得患失，宜找能给予支持的伴侣。");
    }

    String shiye() {
        String month = branchGods[1];
        int guan = famCount[4], shi = famCount[2];
        return "月令" + zhi(1) + "，主气为" + month + "，格近" + month + "格，" + TEN_TRAIT[idx(month)] + "。官杀见" + guan + "处、食伤见" + shi
                + "处，" + (guan >= shi ? "适合在组织中循序晋升，担当管理职责。" : "适合凭技术与创意发展，自主创业或专业岗位更能发挥。")
                + "喜用神为" + wx(yong) + "，宜从事" + CAREER[yong] + "等行业；其次" + wx(xi) + "，可考虑" + CAREER[xi] + "。"
                + "发展方位以" + DIR[yong] + "为佳。" + (strong ? "身强能任，事业上可积极进取。" : "身弱宜借力，多与贵人合作。");
    }

    String caiyun() {
        int cai = famCount[3], we = (dm + 2) % 5;
        DaYun now = dayunAt(thisYear());
        return "日主" + dayMaster() + "，以" + wx(we) + "为财，财星见" + cai + "处，财五行得分" + score[we] + "。"
                + (cai == 0 ? "财星不显，宜靠专业与积累稳步求财。" : strong ? "身强能担财，正偏财皆可求，投资理财有所得。"
                : "财多身弱，求财辛苦，宜稳健理财、忌高风险投资。")
                + "喜用神" + wx(yong) + "，财位在" + DIR[yong] + "，宜从事" + CAREER[yong] + "等与" + wx(yong) + "相关的行业。"
                + (now == null ? "" : "当前行" + now.getGanZhi() + "大运（" + now.getStartYear() + "-" + now.getEndYear() + "），大运天干为"
                + tenGod(now.getGanZhi().charAt(0)) + "，" + (goodFor(now.getGanZhi().charAt(0)) ? "财运有助，可把握机会。" : "财运平平，宜守不宜攻。"));
    }

    /** True when a stem's element is one of the favourable ones. */
    boolean goodFor(char gan) {
        int e = Fortune.ganWx(gan);
        return e == yong || e == xi;
    }

    /** This year's reading: {zhengti, aiqing, caifu, shiye}. */
    Map<String, Object> yunshi(Lunar today) {
        String ln = today.getYearInGanZhiByLiChun();
        char g = ln.charAt(0);
        int f = fam(g), z = Fortune.ZHI.indexOf(ln.charAt(1));
        String god = tenGod(g), rDay = zhiRelation(zhiIdx(2), z), rYear = zhiRelation(zhiIdx(0), z);
        boolean good = goodFor(g);
        String[] theme = {"同辈助力多，竞争与开销也多，宜合作不宜独断。", "贵人扶持、利于学习进修、考证置业。", "才华外露、表达欲强，利于创作与开拓，注意言多有失。",
                "机会与收入增多，宜把握但忌贪多。", "压力与责任加重，利于晋升与建立规矩，注意身体与口舌。"};
        String[] love = {"易遇竞争者，感情中宜多沟通少争执。", "长辈关心婚事，感情平稳，可借助介绍结缘。", "魅力提升、表达浪漫，单身者易有好感对象。",
                "异性缘旺，男命尤利感情与婚事。", "女命夫星透出，利于婚恋；男命宜多体谅伴侣。"};
        String[] money = {"比劫夺财，开销增多，忌借贷担保。", "财运平稳，宜置业、储蓄，不宜投机。", "食伤生财，凭技能与创意可增收。",
                "财星临年，正财偏财皆有机会，宜理性投资。", "收入多来自本职与职位提升，花费宜节制。"};
        String[] work = {"宜团队合作，可拓展人脉，防同事竞争。", "利于学习深造、获得上级赏识与资质认证。", "利于开拓新项目、展示才能，防与上级意见不合。",
                "业务量增大，适合拓展市场，注意劳逸结合。", "有升迁与承担重任的机会，也要承受考核压力。"};
        String head = today.getSolar().getYear() + "年流年" + ln + "，天干" + g + "为日主" + ec.getDayGan() + "之" + god + "（" + FAM[f] + "），";
        String ratio = good ? "为喜用之年，整体顺遂。" : wx(Fortune.ganWx(g)).equals(wx(ji)) ? "为忌神之年，宜稳中求进。" : "运势平稳。";
        return Json.obj(
                "zhengti", head + "地支" + ln.charAt(1) + "与日支" + zhi(2) + rDay + "、与年支" + zhi(0) + rYear + "，" + theme[f] + ratio
                        + (rYear.equals("六冲") ? "本年冲太岁，出行与投资宜谨慎。" : rYear.equals("同支") ? "本年值太岁，宜低调行事。" : ""),
                "aiqing", love[f] + (z == Fortune.ZHI.indexOf(taohua()) ? "流年逢桃花，感情机会明显增多。" : "")
                        + (rDay.equals("六合") || rDay.equals("三合") ? "流年与夫妻宫相合，利于恋爱与婚事。" : rDay.equals("六冲") ? "流年冲夫妻宫，需防感情波动。" : ""),
                "caifu", money[f] + (good ? "流年五行为喜用，财运加分。" : "流年五行非喜用，宜开源节流。") + "财位宜向" + DIR[yong] + "。",
                "shiye", work[f] + "宜多接触" + CAREER[yong] + "相关机会。");
    }

    static int idx(String tenGod) { return Math.max(0, Arrays.asList(TEN).indexOf(tenGod)); }

    static int thisYear() { return Solar.fromDate(new Date()).getYear(); }
}
