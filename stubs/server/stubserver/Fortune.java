// Stand-in for the app's backend, which cannot be had: a daily fortune computed from the user's birth data
// with cn.6tail:lunar (the user's day master and five elements against the day's gan-zhi). Reused by the yunshi routes.
package stubserver;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Fortune {
    static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥", WX = "木火土金水";
    private static final int[] ZHI_WX = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** Relation of the day's element to the day master: same, it feeds me, I feed it, I control it, it controls me. */
    static final String[] RELATION = {"比和", "生我", "我生", "我克", "克我"};
    // Scores per relation (same, 生我, 我生, 我克, 克我).
    private static final int[] CAREER = {68, 80, 62, 75, 88}, WEALTH = {60, 72, 80, 92, 50}, HEALTH = {85, 92, 68, 74, 52};
    private static final int[] LOVE_MALE = {70, 78, 82, 90, 55}, LOVE_FEMALE = {70, 78, 82, 55, 90};

    final Solar birth;
    final EightChar bazi;
    final Lunar day;
    final String dayMaster;        // user's day stem, e.g. "甲"
    final int dayMasterWx;         // index into WX
    final int[] wxCount = new int[5]; // five elements in the user's eight characters
    final int ganRel, zhiRel;      // index into RELATION for the day's stem / branch
    final boolean chong, he;       // day branch clashes / combines with the user's day branch
    final int love, career, wealth, health, total;

    static int ganWx(char g) { return GAN.indexOf(g) / 2; }

    static int zhiWx(char z) { return ZHI_WX[ZHI.indexOf(z)]; }

    /** Relation of element o to self element s (index into RELATION). */
    static int rel(int s, int o) {
        if (s == o) return 0;
        if ((o + 1) % 5 == s) return 1;
        if ((s + 1) % 5 == o) return 2;
        if ((s + 2) % 5 == o) return 3;
        return 4;
    }

    /** The user's solar birth time, or null when nian/yue/ri/shi are not a usable date. */
    static Solar birth(User u) {
        try {
            int y = Integer.parseInt(u.nian.trim()), m = Integer.parseInt(u.yue.trim());
            int d = Integer.parseInt(u.ri.trim()), h = Integer.parseInt(u.shi.trim());
            int days = m == 2 ? (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0) ? 29 : 28) : (m == 4 || m == 6 || m == 9 || m == 11) ? 30 : 31;
            if (y < 1900 || y > 2100 || m < 1 || m > 12 || d < 1 || d > days || h < 0 || h > 23) return null;
            return Solar.fromYmdHms(y, m, d, h, 0, 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Today's fortune for a user, or null when the profile has no usable birth time. */
    static Fortune of(User u) { return of(u, new Date()); }

    static Fortune of(User u, Date date) {
        Solar b = birth(u);
        return b == null ? null : new Fortune(b, !"2".equals(u.sex), Lunar.fromDate(date));
    }

    Fortune(Solar birth, boolean male, Lunar day) {
        this.birth = birth;
        this.day = day;
        bazi = birth.getLunar().getEightChar();
        dayMaster = bazi.getDayGan();
        dayMasterWx = ganWx(dayMaster.charAt(0));
        for (String gz : new String[]{bazi.getYear(), bazi.getMonth(), bazi.getDay(), bazi.getTime()}) {
            wxCount[ganWx(gz.charAt(0))]++;
            wxCount[zhiWx(gz.charAt(1))]++;
        }
        String dgz = day.getDayInGanZhi();
        int dayGanWx = ganWx(dgz.charAt(0)), dayZhi = ZHI.indexOf(dgz.charAt(1));
        ganRel = rel(dayMasterWx, dayGanWx);
        zhiRel = rel(dayMasterWx, ZHI_WX[dayZhi]);
        int myZhi = ZHI.indexOf(bazi.getDayZhi().charAt(0));
        chong = Math.abs(myZhi - dayZhi) == 6;
        he = (myZhi + dayZhi) % 12 == 1;
        // An element missing from the chart is welcome when the day brings it; an excess one weighs.
        int balance = wxCount[dayGanWx] == 0 ? 6 : wxCount[dayGanWx] >= 3 ? -6 : 0;
        love = clamp(mix(male ? LOVE_MALE : LOVE_FEMALE) + balance + (he ? 10 : 0) - (chong ? 12 : 0));
        career = clamp(mix(CAREER) + balance + (he ? 4 : 0) - (myZhi == dayZhi ? 5 : 0));
        wealth = clamp(mix(WEALTH) + balance);
        health = clamp(mix(HEALTH) + balance - (chong ? 8 : 0));
        total = Math.round((love + career + wealth + health) / 4f);
    }

    private int mix(int[] table) { return Math.round(0.6f * table[ganRel] + 0.4f * table[zhiRel]); }

    private static int clamp(int v) { return Math.max(0, Math.min(100, v)); }

    /** ["total","love","career","wealth","health"], all strings (the app casts them). */
    List<Object> fen() {
        return Json.list(String.valueOf(total), String.valueOf(love), String.valueOf(career),
                String.valueOf(wealth), String.valueOf(health));
    }

    List<Object> yi(int max) { return first(day.getDayYi(), max); }

    List<Object> ji(int max) { return first(day.getDayJi(), max); }

    String dayMasterWuXing() { return String.valueOf(WX.charAt(dayMasterWx)); }

    private static List<Object> first(List<String> l, int max) {
        List<Object> out = new ArrayList<Object>();
        for (String s : l) if (out.size() < max) out.add(s);
        return out;
    }
}
