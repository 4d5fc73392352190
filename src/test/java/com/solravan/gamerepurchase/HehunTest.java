/*
 * Robolectric tests for the couple-matching feature: the birth-detail form, the result hub
 * HehunresultActivity, the free and paid analysis screens it opens, the records list, and the
 * payment dialog with its countdown. Expected pillars and palaces are computed independently with
 * the lunar calendar library from BOY and GIRL, whose birth moments match what hubIntent() sends
 * and what pick() selects. hub() starts the result screen and waits for both the score and a field
 * filled by a later answer. next() then follows a click to the activity it started and waits for
 * that screen's content, so screens are walked in order. Paid state is switched on in the stub
 * server by setting ispay on the task.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.*;
import com.solravan.gamerepurchase.fragment.suanming.SuanmingindexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HehunTest extends TestSupport {

    /**
     * Eight-character charts built from the same solar birth moments as the fields in hubIntent(),
     * used as expected values instead of literal pillar strings.
     */
    private static final EightChar BOY = Solar.fromYmdHms(1990, 5, 12, 8, 0, 0).getLunar().getEightChar();
    private static final EightChar GIRL = Solar.fromYmdHms(1992, 8, 20, 10, 0, 0).getLunar().getEightChar();

    private static Intent hubIntent() {
        // which "1" marks a new calculation, while the records list reopens an entry with "2"
        // (asserted in j15).
        Intent i = new Intent(context(), HehunresultActivity.class).putExtra("which", "1");
        String[] k = {"name", "nian", "yue", "ri", "shi"}, boy = {"张三", "1990", "05", "12", "08"}, girl = {"李四", "1992", "08", "20", "10"};
        // Male fields use the plain keys and female fields the same keys prefixed with nv_; month,
        // day and hour are zero-padded two-digit strings, as the form sends them (j12 checks "05"
        // and "10").
        for (int n = 0; n < 5; n++) i.putExtra(k[n], boy[n]).putExtra("nv_" + k[n], girl[n]);
        return i;
    }

    private static HehunresultActivity hub(Intent intent) throws Exception {
        HehunresultActivity a = start(HehunresultActivity.class, intent);
        // The score text can appear before linkSWX is set, so tests that open the pay dialog wait
        // for this private field as well, read by reflection.
        java.lang.reflect.Field payinfo = HehunresultActivity.class.getDeclaredField("linkSWX");
        payinfo.setAccessible(true);
        idleUntil(() -> text(a, R.id.fen).length() > 0 && payinfo.get(a) != null);
        return a;
    }

    /** Clicks the view and starts the activity it opened; waits until the given view has text. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from, int click, int filled) throws Exception {
        // The target class is loaded by name from the recorded intent and started with that same
        // intent, so all its extras carry over; filled of 0 skips the wait, which the call for the
        // list-based fuqiyuanfen screen relies on.
        from.findViewById(click).performClick();
        Intent intent = started(from);
        Activity a = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        idleUntil(() -> filled == 0 || text(a, filled).length() > 0);
        return a;
    }

    private static String s(Activity a, int id) {
        return text(a, id).getText().toString();
    }

    private static Dialog payDialog() {
        // The latest dialog counts as the pay dialog only if it is showing and contains an xianjia
        // view; any other dialog fails the assertion.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing() && d.findViewById(R.id.xianjia) != null);
        return d;
    }

    private static long left() {
        String[] t = ((TextView) payDialog().findViewById(R.id.time)).getText().toString().split(":");
        // Converts the H:M:S countdown to seconds, for example "00:14:59" gives 0*3600 + 14*60 +
        // 59 = 899; the text must have exactly three numeric parts.
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
    }

    private static void pick(Activity a, int born, String... labels) {
        // Each label must match a wheel item exactly, including its unit suffix such as 年 or 时,
        // since the wheel is positioned by indexOf on its items.
        a.findViewById(born).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour};
        for (int i = 0; i < 4; i++) {
            WheelView w = d.findViewById(wheels[i]);
            w.setCurrentItem(w.getItems().indexOf(labels[i]));
        }
        d.findViewById(R.id.tv_finish).performClick();
    }

    private static String commit(Activity a, String nan, String nv) {
        ((EditText) a.findViewById(R.id.namenan)).setText(nan);
        ((EditText) a.findViewById(R.id.namenv)).setText(nv);
        // Clearing toasts first makes the returned toast belong to this submit only, not to an
        // earlier validation message.
        ShadowToast.reset();
        a.findViewById(R.id.commit).performClick();
        return toast();
    }

    @Test
    public void j12EnterCoupleDetailsOpensResultHub() throws Exception {
        login("13900000604");
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("算命".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        // The pause lets the selected page's fragment create its view; if no SuanmingindexFragment
        // is found, page stays null and the click below throws.
        idle(300);
        View page = null;
        for (Fragment fr : main.getSupportFragmentManager().getFragments()) {
            if (fr instanceof SuanmingindexFragment) page = fr.getView();
        }
        page.findViewById(R.id.hehun).performClick();
        HehunziliaoActivity f = start(HehunziliaoActivity.class, started(main));
        assertEquals("测算记录", f.tvRightwenzi.getText().toString());
        f.findViewById(R.id.shuoming2).performClick();
        assertEquals("什么是八字合婚", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        pick(f, R.id.bornnan, "1990年", "5月", "12日", "8时");
        pick(f, R.id.bornnv, "1992年", "8月", "20日", "10时");
        // The form shows the picked time zero-padded, even though the wheel labels are not.
        assertEquals("1990年05月12日08时", s(f, R.id.bornnan));
        commit(f, "张三", "李四");
        Intent i = started(f);
        assertEquals("1", i.getStringExtra("which"));
        assertEquals("05", i.getStringExtra("yue"));
        assertEquals("李四", i.getStringExtra("nv_name"));
        assertEquals("10", i.getStringExtra("nv_shi"));
        HehunresultActivity a = hub(i);
        // The hub shows the male solar birth time built from the zero-padded intent fields.
        assertEquals("阳历：1990年05月12日 08时", s(a, R.id.bornnan));
        assertEquals("女方：李四", s(a, R.id.namenv));
        // ad1 gets its click listener only after an answer, so the test waits for it before
        // clicking.
        idleUntil(() -> f.findViewById(R.id.ad1).hasOnClickListeners());
        f.findViewById(R.id.ad1).performClick();
        assertEquals(BazisuanmingZiliaoActivity.class.getName(), started(f).getComponent().getClassName());
        f.tvRightwenzi.performClick();
        assertEquals(HehunjiluActivity.class.getName(), started(f).getComponent().getClassName());
    }

    @Test
    public void formToastsForEmptyAndNonChineseNamesAndMissingTimes() throws Exception {
        HehunziliaoActivity f = start(HehunziliaoActivity.class);
        // The checks run in a fixed order: male name empty, male name not Chinese characters, male
        // birth time, female name empty, female name not Chinese characters, female birth time;
        // each call fixes only what the previous one reported.
        assertEquals("请输入男方姓名", commit(f, "", "李四"));
        assertEquals("男方姓名请输入汉字", commit(f, "Zhang", "李四"));
        assertEquals("请选择出生时间", commit(f, "张三", "李四"));
        pick(f, R.id.bornnan, "1990年", "5月", "12日", "8时");
        assertEquals("请输入女方姓名", commit(f, "张三", ""));
        assertEquals("女方姓名请输入汉字", commit(f, "张三", "li4"));
        assertEquals("请选择出生时间", commit(f, "张三", "李四"));
        // No result screen is started while any check fails.
        assertEquals(null, started(f));
    }

    @Test
    public void j15RecordsListTheCoupleAndReopenIt() throws Exception {
        login("13900000605");
        HehunjiluActivity empty = start(HehunjiluActivity.class);
        // ad2's listener is set by an answer, so waiting for it means the empty records query has
        // also been drawn.
        idleUntil(() -> empty.findViewById(R.id.ad2).hasOnClickListeners());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llempty).getVisibility());
        empty.findViewById(R.id.ad1).performClick();
        assertEquals(HehunziliaoActivity.class.getName(), started(empty).getComponent().getClassName());
        empty.findViewById(R.id.ad2).performClick();
        assertEquals(BazisuanmingZiliaoActivity.class.getName(), started(empty).getComponent().getClassName());
        // Opening the hub for a couple creates the record that the next list shows as its single
        // row.
        hub(hubIntent());
        HehunjiluActivity j = start(HehunjiluActivity.class);
        RecyclerView rv = j.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 1);
        assertEquals(View.GONE, j.findViewById(R.id.llempty).getVisibility());
        assertTrue(visibleTexts(rv).containsAll(java.util.Arrays.asList("姓名：张三", "阳历：1990年05月12日 08时", "姓名：李四")));
        // fukuan stays hidden for a record that has not been paid.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.fukuan).getVisibility());
        rv.getChildAt(0).performClick();
        Intent i = started(j);
        assertEquals("2", i.getStringExtra("which"));
        // Tapping a row reopens the hub with which "2" and finishes the records list.
        assertTrue(j.isFinishing());
        HehunresultActivity a = hub(i);
        assertEquals("男方：张三", s(a, R.id.namenan));
        // A reopened unpaid record still shows its locks.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivLock1).getVisibility());
    }

    @Test
    public void j13MatchResultHubShowsScoreAndLocks() throws Exception {
        login("13900000601");
        HehunresultActivity a = hub(hubIntent());
        assertEquals("男方：张三", s(a, R.id.namenan));
        assertEquals("阳历：1992年08月20日 10时", s(a, R.id.bornnv));
        assertTrue(Integer.parseInt(s(a, R.id.fen)) >= 30);
        for (int id : new int[]{R.id.ivLock1, R.id.ivLock5, R.id.pay}) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // Every locked row opens the pay dialog titled with both names instead of starting a
        // screen.
        for (int row : new int[]{R.id.fuqiyuanfen, R.id.fuqixiangwang, R.id.fuqitezhi, R.id.fuqimoqi, R.id.hehunzhishu}) {
            a.findViewById(row).performClick();
            Dialog d = payDialog();
            assertTrue(((TextView) d.findViewById(R.id.title)).getText().toString().contains("张三与李四"));
            d.dismiss();
            assertEquals(null, started(a));
        }
        // reopening the dialog keeps the countdown at one second a second
        a.findViewById(R.id.pay).performClick();
        payDialog().dismiss();
        a.findViewById(R.id.pay).performClick();
        // Both readings are taken after the dialog has been reopened, so an extra timer left from
        // the first opening would make the value drop by more than two.
        idle(1000);
        long left = left();
        idle(2000);
        assertEquals(left - 2, left());
    }

    @Test
    public void j14WalkFreeChainScreens() throws Exception {
        login("13900000602");
        HehunresultActivity a = hub(hubIntent());
        // The first free screen is filled once chaoxiangnv has text; the zodiac and both life
        // palaces must match the library values.
        Activity m = next(a, R.id.minggongjiexi, R.id.chaoxiangnv);
        assertEquals("属马", s(m, R.id.shengxiaonan));
        assertEquals(BOY.getMingGong(), s(m, R.id.minggongnan));
        assertEquals(GIRL.getMingGong(), s(m, R.id.minggongnv));
        assertEquals(GIRL.getDay(), s(m, R.id.kunzao3));
        assertEquals(BOY.getTime(), s(m, R.id.kunzao4S));
        // The dayun8S text holds three lines.
        assertEquals(3, s(m, R.id.dayun8S).split("\n").length);
        Activity z = next(m, R.id.rlCommit, R.id.line3nanS);
        assertEquals("乾造：" + BOY.getYear() + " " + BOY.getMonth() + " " + BOY.getDay() + " " + BOY.getTime(), s(z, R.id.line2nan));
        assertEquals("李四", s(z, R.id.namenanS));
        Activity r = next(z, R.id.rlCommit, R.id.line4);
        assertTrue(s(r, R.id.line1).contains("日柱" + BOY.getDay()));
        assertTrue(s(r, R.id.line3).contains("日柱" + GIRL.getDay()));
        // On the third screen the lock shows once its answer arrives, and from then on rlCommit
        // opens the pay dialog instead of moving on.
        idleUntil(() -> r.findViewById(R.id.lock).getVisibility() == View.VISIBLE);
        r.findViewById(R.id.rlCommit).performClick();
        payDialog();
        assertEquals(null, started(r));
    }

    @Test
    public void j9PayCountdownStopsWhenTheScreenIsLeft() throws Exception {
        login("13900000606");
        // ActivityController is used so the test can drive each screen's lifecycle; both waits
        // also require answered(), so no request is pending when the countdown check runs.
        ActivityController<HehunresultActivity> hub = Robolectric.buildActivity(HehunresultActivity.class, hubIntent()).setup();
        idleUntil(() -> text(hub.get(), R.id.fen).length() > 0 && answered());
        hub.get().findViewById(R.id.rizhupeiou).performClick();
        ActivityController<RizhupeiouActivity> peiou = Robolectric.buildActivity(RizhupeiouActivity.class, started(hub.get())).setup();
        idleUntil(() -> peiou.get().findViewById(R.id.lock).getVisibility() == View.VISIBLE && answered());
        countdownStopsWhenLeft(peiou, R.id.rlCommit);
        countdownStopsWhenLeft(hub, R.id.pay);
    }

    @Test
    public void j9PayUnlocksPaidScreens() throws Exception {
        login("13900000603");
        HehunresultActivity a = hub(hubIntent());
        a.findViewById(R.id.minggongjiexi).performClick();
        // The taskid is taken from the intent that the free chain's first screen was started with,
        // which links the payment to this calculation.
        String taskid = started(a).getStringExtra("taskid");
        a.findViewById(R.id.pay).performClick();
        idle(300);
        payDialog().findViewById(R.id.commit).performClick();
        Intent web = started(a);
        assertEquals(NewwebviewAcitivity.class.getName(), web.getComponent().getClassName());
        // Confirming payment opens the web screen with the task id, type 2 and the ali method in
        // its url.
        assertTrue(web.getStringExtra("url").contains("pay.html?taskid=" + taskid + "&type=2&method=ali"));
        start(NewwebviewAcitivity.class, web);
        idle(1500);
        // After 1.5 seconds with the task still unpaid, the pay button stays visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay).getVisibility());
        stubserver.SuanmingRoutes.task(taskid).put("ispay", "1");
        // Once the stub task is marked paid, the hub reports success and removes its locks and the
        // pay button.
        idleUntil(() -> "支付成功".equals(toast()) && a.findViewById(R.id.ivLock3).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.pay).getVisibility());
        Activity y = next(a, R.id.fuqiyuanfen, 0);
        RecyclerView rv = y.findViewById(R.id.rv);
        // The first paid screen is a list of ten items; the extra idle lets all ten rows lay out
        // before their texts and child count are checked.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        idle(100);
        assertTrue(visibleTexts(rv).contains("生肖缘："));
        assertEquals(10, rv.getChildCount());
        Activity x = next(y, R.id.rlCommit, R.id.text);
        assertTrue(s(x, R.id.text).contains("张三日主"));
        Activity t = next(x, R.id.rlCommit, R.id.textnv);
        assertTrue(s(t, R.id.textnan).contains("张三日主" + BOY.getDayGan()));
        Activity q = next(t, R.id.rlCommit, R.id.textnv);
        assertTrue(s(q, R.id.textnan).startsWith("    对方日干" + GIRL.getDayGan()));
        Activity z = next(q, R.id.rlCommit, R.id.description);
        // The last paid screen repeats the hub's score and opens its description with that score.
        assertEquals(s(a, R.id.fen), s(z, R.id.fen));
        assertEquals("李四", s(z, R.id.namenv));
        assertTrue(s(z, R.id.description).startsWith("合婚总分" + s(a, R.id.fen) + "分"));
        HehunjiluActivity j = start(HehunjiluActivity.class);
        RecyclerView list = j.findViewById(R.id.rv);
        idleUntil(() -> list.getChildCount() == 1);
        // A paid record now shows fukuan in the records list.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.fukuan).getVisibility());
    }
}
