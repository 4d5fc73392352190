/*
 * Robolectric tests that walk the 算命 flows through the app's real screens. They cover the home
 * panel and its login-gated entries, the birth-details form and its checks, the result hub with
 * locked paid rows, paying and unlocking, the chain of detail screens, and the records and orders
 * lists. Helpers build on one another: home() opens MainActivity on the 算命 page, form() taps from
 * there into the details form, and hub() fills and submits that form. EC is the expected chart for
 * the birth time pickBirth enters. Server-side task state is changed through SuanmingRoutes, and
 * waits are conditions passed to idleUntil.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.*;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.fragment.suanming.SuanmingindexFragment;
import com.solravan.gamerepurchase.utils.dialog.BazicesuanshuomingDialog;
import com.solravan.gamerepurchase.utils.dialog.FangqizhifuDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;
import stubserver.SuanmingRoutes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BaziTest extends TestSupport {
    /**
     * Computed with the lunar-calendar library from the same birth date and hour that pickBirth
     * selects, so assertions compare the screens against derived pillars instead of literal
     * characters.
     */
    private static final EightChar EC = Solar.fromYmdHms(1985, 1, 1, 8, 0, 0).getLunar().getEightChar();
    /**
     * Kept so a test can drive MainActivity's lifecycle through to destroy, as the EventBus test
     * does.
     */
    private ActivityController<MainActivity> mainc;
    private MainActivity main;
    /**
     * Set by home(): the 算命 fragment and its root view, which the page lookups search.
     */
    private Fragment fragment;
    private View page;

    /** MainActivity on its 算命 page, once the home data has arrived. */
    private View home() throws Exception {
        // setup() takes the activity through create, start and resume.
        main = (mainc = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Selects the tab by title, not by index, so the test does not depend on tab order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("算命".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuanmingindexFragment) page = (fragment = f).getView();
        }
        // Three banner items signal that the home data has arrived; j2 relies on exactly three.
        idleUntil(() -> banner().getAdapter() != null && banner().getAdapter().getItemCount() == 3);
        return page;
    }

    private RecyclerView banner() {
        // The banner's first child is the RecyclerView, which RecyclerViewBannerBase adds before
        // the dot row.
        return (RecyclerView) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Clicks the view and returns the Intent the activity started (null if none). */
    private static Intent tap(Activity from, View v) {
        v.performClick();
        return started(from);
    }

    private static void opens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private BazisuanmingZiliaoActivity form() throws Exception {
        home();
        // Assumes a logged-in user; without login the tap opens LoginActivity instead, as j3
        // shows.
        return start(BazisuanmingZiliaoActivity.class, tap(main, page.findViewById(R.id.rlBazi)));
    }

    /** Picks 1985-01-01 08时 in the form's lunar picker. */
    private static void pickBirth(Activity form) {
        form.findViewById(R.id.born).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(8);
        // tv_finish confirms the choice into the form's born field.
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** From the 算命 page through the form to the result hub of 张三, 1985-01-01 08时. */
    private BazicesuanresultActivity hub() throws Exception {
        BazisuanmingZiliaoActivity form = form();
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        pickBirth(form);
        BazicesuanresultActivity hub = start(BazicesuanresultActivity.class, tap(form, form.findViewById(R.id.commit)));
        // Waits until the hub has filled its chart line.
        idleUntil(() -> text(hub, R.id.line1).length() > 0 && answered());
        return hub;
    }

    private static String taskid(BazicesuanresultActivity hub) {
        // The hub's task id is read from the extras of the Intent that its chart row starts.
        return tap(hub, hub.findViewById(R.id.xiantianmingpan)).getStringExtra("taskid");
    }

    private static boolean shown(Activity a, int id) {
        // Checks only the view's own flag, unlike isShown, which also needs every ancestor
        // visible.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j1HomePanelShowsBannerAndScoresOnceProfileIsComplete() throws Exception {
        home();
        // Before login the fallback panel shows and the fortune panel does not.
        assertTrue(page.findViewById(R.id.llYunshifalse).isShown());
        assertFalse(page.findViewById(R.id.llYunshitrue).isShown());
        loginWithProfile("13900051001");
        // Posting MyBean("1") is what makes the registered fragment reload its panel after login.
        EventBus.getDefault().post(new MyBean("1"));
        idleUntil(() -> page.findViewById(R.id.llYunshitrue).isShown());
        assertFalse(page.findViewById(R.id.llYunshifalse).isShown());
        // parseInt throws if the score is not a whole number, which fails the test.
        Integer.parseInt(((TextView) page.findViewById(R.id.fenshu)).getText().toString());
        for (int id : new int[]{R.id.defen1, R.id.defen2, R.id.defen3, R.id.defen4}) {
            assertTrue(((TextView) page.findViewById(id)).getText().toString().matches("\\d+分"));
        }
        // The 宜 text must still hold a space after trimming, i.e. more than one word.
        assertTrue(((TextView) page.findViewById(R.id.tvyi)).getText().toString().trim().contains(" "));
        assertTrue(((TextView) page.findViewById(R.id.tvji)).getText().toString().trim().length() > 0);
    }

    @Test
    public void j1HomePageLetsGoOfEventsWithItsView() throws Exception {
        home();
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        mainc.pause().stop().destroy();
        // The fragment must be unregistered from EventBus once the activity is destroyed.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void j2BannerOpensBaziHehunOrWebPageBehindLogin() throws Exception {
        home();
        // While logged out, even the first banner page leads to LoginActivity.
        opens(LoginActivity.class, tap(main, banner().findViewHolderForAdapterPosition(0).itemView));
        login("13900051002");
        Class<?>[] expected = {BazisuanmingZiliaoActivity.class, HehunziliaoActivity.class, NewwebviewAcitivity.class};
        for (int i = 0; i < 3; i++) {
            // Scrolling first makes sure the holder for page i is laid out;
            // findViewHolderForAdapterPosition returns null for pages not on screen.
            banner().scrollToPosition(i);
            final int at = i;
            idleUntil(() -> banner().findViewHolderForAdapterPosition(at) != null);
            Intent intent = tap(main, banner().findViewHolderForAdapterPosition(i).itemView);
            opens(expected[i], intent);
            // Only the third page, the web page, carries a url extra to check.
            if (i == 2) assertEquals("http://fortune.example/xingming.html", intent.getStringExtra("url"));
        }
    }

    @Test
    public void j3BaziEntriesOpenTheFormBehindLogin() throws Exception {
        home();
        opens(LoginActivity.class, tap(main, page.findViewById(R.id.rlBazi)));
        opens(LoginActivity.class, tap(main, page.findViewById(R.id.suanming)));
        login("13900051003");
        opens(BazisuanmingZiliaoActivity.class, tap(main, page.findViewById(R.id.rlBazi)));
        opens(BazisuanmingZiliaoActivity.class, tap(main, page.findViewById(R.id.suanming)));
    }

    @Test
    public void j4HehunEntriesOpenTheCoupleForm() throws Exception {
        home();
        opens(LoginActivity.class, tap(main, page.findViewById(R.id.hehun)));
        login("13900051004");
        opens(HehunziliaoActivity.class, tap(main, page.findViewById(R.id.ivhehun)));
        opens(HehunziliaoActivity.class, tap(main, page.findViewById(R.id.hehun)));
    }

    @Test
    public void j5NameAnalysisOpensTheWebPage() throws Exception {
        // Logging in before home() lets the first taps go straight to the web page.
        login("13900051005");
        home();
        for (int id : new int[]{R.id.xingmingiv, R.id.xingming}) {
            Intent intent = tap(main, page.findViewById(id));
            opens(NewwebviewAcitivity.class, intent);
            assertEquals("http://fortune.example/xingming.html", intent.getStringExtra("url"));
        }
    }

    @Test
    public void j6FortuneEntryOpensProfileFormOrDailyFortune() throws Exception {
        login("13900051006");
        home();
        page.findViewById(R.id.ziliao).performClick();
        // This entry's activity is started asynchronously, so the test waits until one is queued.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // An account without a complete profile is sent to the profile form.
        opens(ZiliaoActivity.class, started(main));
        loginWithProfile("13900051007");
        EventBus.getDefault().post(new MyBean("1"));
        idleUntil(() -> page.findViewById(R.id.llYunshitrue).isShown());
        // Once the profile is complete, the fortune panel leads to the daily fortune screen
        // instead.
        page.findViewById(R.id.llYunshitrue).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        opens(YunshiActivity.class, started(main));
        // ziliao2 opens the profile form even when the profile is complete.
        opens(ZiliaoActivity.class, tap(main, page.findViewById(R.id.ziliao2)));
    }

    @Test
    public void j7EnterBaziDetailsOpensResultHub() throws Exception {
        login("13900051008");
        BazisuanmingZiliaoActivity form = form();
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        // Choosing female is what makes sex "2" in the extras and 女 on the hub.
        form.findViewById(R.id.famale_rb).performClick();
        pickBirth(form);
        assertEquals("1985年01月01日08时", text(form, R.id.born).getText().toString());
        Intent intent = tap(form, form.findViewById(R.id.commit));
        opens(BazicesuanresultActivity.class, intent);
        // Extras in order: name, year, month, day, hour, sex (2 for female) and which. which is 1
        // from the form and 2 when reopening from records or orders (j11, j20).
        assertEquals("李四 1985 01 01 08 2 1", intent.getStringExtra("name") + " " + intent.getStringExtra("nian") + " "
                + intent.getStringExtra("yue") + " " + intent.getStringExtra("ri") + " " + intent.getStringExtra("shi") + " "
                + intent.getStringExtra("sex") + " " + intent.getStringExtra("which"));
        BazicesuanresultActivity hub = start(BazicesuanresultActivity.class, intent);
        idleUntil(() -> text(hub, R.id.line1).length() > 0);
        assertEquals("姓名：李四    性别：女", text(hub, R.id.xingmingxingbie).getText().toString());
    }

    @Test
    public void j7FormChecksToastsExplanationAndAd() throws Exception {
        login("13900051009");
        BazisuanmingZiliaoActivity form = form();
        View commit = form.findViewById(R.id.commit);
        // Each bad submit starts nothing and toasts the first failing check: name first, then
        // Chinese characters, then birth time.
        assertNull(tap(form, commit));
        assertEquals("请输入姓名", toast());
        ((EditText) form.findViewById(R.id.name)).setText("Tom");
        assertNull(tap(form, commit));
        assertEquals("请输入汉字", toast());
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        assertNull(tap(form, commit));
        assertEquals("请选择出生时间", toast());
        form.findViewById(R.id.shuoming2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BazicesuanshuomingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The ad is wired up only after its data loads, so the test waits for a listener.
        idleUntil(() -> form.findViewById(R.id.ad1).hasOnClickListeners());
        opens(HehunziliaoActivity.class, tap(form, form.findViewById(R.id.ad1)));
    }

    @Test
    public void j8ResultHubShowsReadingWithLocksOnPaidRows() throws Exception {
        login("13900051010");
        BazicesuanresultActivity hub = hub();
        assertEquals("姓名：张三    性别：男", text(hub, R.id.xingmingxingbie).getText().toString());
        assertEquals("阳历：1985年01月01日 08时", text(hub, R.id.shengri).getText().toString());
        assertEquals("八字：" + EC.getYear() + " " + EC.getMonth() + " " + EC.getDay() + " " + EC.getTime(),
                text(hub, R.id.line1).getText().toString());
        // For an unpaid task all four paid rows and the pay bar show.
        for (int id : new int[]{R.id.ivLock1, R.id.ivLock2, R.id.ivLock3, R.id.ivLock4, R.id.pay}) assertTrue(shown(hub, id));
        String taskid = taskid(hub);
        assertNotNull(taskid);
        opens(WuxingActivity.class, tap(hub, hub.findViewById(R.id.wuxingfenxi)));
        Intent mingyun = tap(hub, hub.findViewById(R.id.bazimingyun));
        opens(MingyunActivity.class, mingyun);
        // The destiny screen gets the same task id as the chart.
        assertEquals(taskid, mingyun.getStringExtra("taskid"));
        for (int id : new int[]{R.id.ganqingfenxi, R.id.shiyefenxi, R.id.caiyunfenxi, R.id.yunshifenxi}) {
            // Locked rows start no activity; each one opens the pay dialog, recognised by its
            // price field.
            assertNull(tap(hub, hub.findViewById(id)));
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.xianjia) != null);
        }
    }

    @Test
    public void j9PayReachesStandInPayPageAndUnlocksOnlyWhenPaid() throws Exception {
        login("13900051011");
        BazicesuanresultActivity hub = hub();
        String taskid = taskid(hub);
        hub.findViewById(R.id.ganqingfenxi).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("张三的八字测算", ((TextView) pay.findViewById(R.id.title)).getText().toString());
        assertEquals("￥19.9", ((TextView) pay.findViewById(R.id.xianjia)).getText().toString());
        assertEquals("原价 ￥68.0", ((TextView) pay.findViewById(R.id.yuanjia)).getText().toString());
        idleUntil(() -> ((TextView) pay.findViewById(R.id.time)).getText().toString().matches("\\d+:\\d+:\\d\\d"));
        // 60 s gives 0:1:00 and 3600 s gives 1:0:00, so hours and minutes are not zero-padded and
        // only seconds are.
        assertEquals("0:1:00 1:0:00", hub.formatLongToTimeStr(60L) + " " + hub.formatLongToTimeStr(3600L));
        // Closing the pay dialog asks first; 放弃 then closes both dialogs, as FangqizhifuDialog
        // does.
        pay.findViewById(R.id.close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof FangqizhifuDialog);
        confirm.findViewById(R.id.fangqi).performClick();
        assertFalse(pay.isShowing());

        hub.findViewById(R.id.pay).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        idleUntil(() -> again.findViewById(R.id.rl2).isShown());
        again.findViewById(R.id.rlWx).performClick();
        Intent intent = tap(hub, again.findViewById(R.id.commit));
        opens(NewwebviewAcitivity.class, intent);
        String url = intent.getStringExtra("url");
        // The pay URL carries the task id and ends with the chosen method.
        assertTrue(url, url.contains("/pay.html?taskid=" + taskid) && url.endsWith("method=weixin"));
        NewwebviewAcitivity web = start(NewwebviewAcitivity.class, intent);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(StubServer.call("pay", "taskid", taskid, "method", "weixin").contains("八字测算"));
        // Calling the pay route alone is not enough: two seconds later the row is still locked and
        // the web page is still open.
        idle(2000);
        assertTrue(shown(hub, R.id.ivLock1));
        assertFalse(web.isFinishing());

        // Marking the task paid on the server side is what unlocks it; the hub notices without
        // another tap, shows a toast and closes the web page.
        SuanmingRoutes.task(taskid).put("ispay", "1");
        idleUntil(() -> !shown(hub, R.id.ivLock1));
        assertEquals("支付成功", toast());
        assertTrue(web.isFinishing());
        // After payment no lock and no pay bar remain, and the paid row opens its screen.
        assertFalse(shown(hub, R.id.ivLock4) || shown(hub, R.id.pay));
        opens(GanqingfenxiActivity.class, tap(hub, hub.findViewById(R.id.ganqingfenxi)));
    }

    @Test
    public void j9PayCountdownStopsWhenTheScreenIsLeft() throws Exception {
        login("13900051015");
        // Builds the hub Intent by hand with the same extras the form sends for a male entry.
        Intent toHub = new Intent(context(), BazicesuanresultActivity.class).putExtra("which", "1").putExtra("name", "张三")
                .putExtra("nian", "1985").putExtra("yue", "01").putExtra("ri", "01").putExtra("shi", "08").putExtra("sex", "1");
        ActivityController<BazicesuanresultActivity> hub = Robolectric.buildActivity(BazicesuanresultActivity.class, toHub).setup();
        idleUntil(() -> text(hub.get(), R.id.line1).length() > 0 && answered());
        Intent toMingyun = tap(hub.get(), hub.get().findViewById(R.id.bazimingyun));
        ActivityController<MingyunActivity> mingyun = Robolectric.buildActivity(MingyunActivity.class, toMingyun).setup();
        idleUntil(() -> shown(mingyun.get(), R.id.lock) && answered());
        // The countdown check runs on the destiny screen first and then on the hub.
        countdownStopsWhenLeft(mingyun, R.id.rlCommit);
        countdownStopsWhenLeft(hub, R.id.pay);
    }

    @Test
    public void j10DetailChainShowsReadingsComputedFromBirthTime() throws Exception {
        login("13900051012");
        BazicesuanresultActivity hub = hub();
        XiantianmingpanActivity chart = start(XiantianmingpanActivity.class, tap(hub, hub.findViewById(R.id.xiantianmingpan)));
        RecyclerView rv = (RecyclerView) chart.findViewById(R.id.rv);
        // The chart table has six rows.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        List<String> table = visibleTexts(rv);
        assertTrue(table.toString(), table.containsAll(java.util.Arrays.asList("四柱", "年柱", "藏干")));
        // The four cells after each row label are year, month, day and hour, in that order.
        int gan = table.indexOf("天干"), zhi = table.indexOf("地支");
        assertEquals(EC.getYearGan() + EC.getMonthGan() + EC.getDayGan() + EC.getTimeGan(), String.join("", table.subList(gan + 1, gan + 5)));
        assertEquals(EC.getYearZhi() + EC.getMonthZhi() + EC.getDayZhi() + EC.getTimeZhi(), String.join("", table.subList(zhi + 1, zhi + 5)));

        WuxingActivity wuxing = start(WuxingActivity.class, tap(chart, chart.findViewById(R.id.next)));
        idleUntil(() -> text(wuxing, R.id.text7).length() > 0);
        for (int id : new int[]{R.id.fenshu1, R.id.fenshu2, R.id.fenshu3, R.id.fenshu4, R.id.fenshu5}) {
            Integer.parseInt(text(wuxing, id).getText().toString());
        }
        assertTrue(text(wuxing, R.id.title1).length() > 0 && text(wuxing, R.id.text6).length() > 0);

        Intent toMingyun = tap(wuxing, wuxing.findViewById(R.id.next));
        MingyunActivity mingyun = start(MingyunActivity.class, toMingyun);
        idleUntil(() -> text(mingyun, R.id.text).length() > 0 && shown(mingyun, R.id.lock) && answered());
        // The destiny text names the day stem of the chart.
        assertTrue(text(mingyun, R.id.text).getText().toString().contains(EC.getDayGan()));
        // The screen is still locked, so the button opens the pay dialog instead of the next
        // screen.
        assertNull(tap(mingyun, mingyun.findViewById(R.id.rlCommit)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SuanmingRoutes.task(toMingyun.getStringExtra("taskid")).put("ispay", "1");
        // A new destiny screen is started so that it reads the task after it was marked paid.
        MingyunActivity paid = start(MingyunActivity.class, toMingyun);
        idleUntil(() -> !shown(paid, R.id.lock));
        Activity at = paid;
        // Each screen's rlCommit leads to the next one in this order.
        Class<?>[] chain = {GanqingfenxiActivity.class, ShiyefenxiActivity.class, CaiyunfenxiActivity.class, CesuanyunshiActivity.class};
        for (int i = 0; i < chain.length; i++) {
            Intent intent = tap(at, at.findViewById(R.id.rlCommit));
            opens(chain[i], intent);
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) chain[i], intent);
            // The first three screens fill R.id.text; the last one fills caifu.
            int shows = i < 3 ? R.id.text : R.id.caifu;
            idleUntil(() -> text(screen, shows).length() > 0);
            at = screen;
        }
        // The last screen's overall, love and career fields each hold more than four characters.
        for (int id : new int[]{R.id.zhengti, R.id.aiqing, R.id.shiye}) assertTrue(text(at, id).length() > 4);
    }

    @Test
    public void j11RecordsListReadingsAndReopenTheHub() throws Exception {
        login("13900051013");
        BazisuanmingZiliaoActivity form = form();
        // tvRightwenzi is a field of the form, read directly.
        Intent toRecords = tap(form, form.tvRightwenzi);
        opens(CesuanjiluActivity.class, toRecords);
        CesuanjiluActivity empty = start(CesuanjiluActivity.class, toRecords);
        // With no readings the empty view and both ads show, and the list is hidden.
        idleUntil(() -> shown(empty, R.id.llempty) && empty.findViewById(R.id.ad2).hasOnClickListeners());
        assertFalse(shown(empty, R.id.rv));
        opens(BazisuanmingZiliaoActivity.class, tap(empty, empty.findViewById(R.id.ad1)));
        opens(HehunziliaoActivity.class, tap(empty, empty.findViewById(R.id.ad2)));

        // Going through hub() stores one reading for this account.
        String taskid = taskid(hub());
        CesuanjiluActivity records = start(CesuanjiluActivity.class, toRecords);
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 1);
        assertFalse(shown(records, R.id.llempty));
        // The row shows the same header and birth time that the hub showed.
        assertEquals("[姓名：张三    性别：男, 1985年01月01日 08时]", visibleTexts(rv).toString());
        assertFalse(rv.getChildAt(0).findViewById(R.id.fukuan).isShown());
        Intent intent = tap(records, rv.getChildAt(0));
        opens(BazicesuanresultActivity.class, intent);
        // Reopening passes which 2 together with the stored task id.
        assertEquals("2 " + taskid, intent.getStringExtra("which") + " " + intent.getStringExtra("taskid"));
        // The records screen finishes itself after opening the hub.
        assertTrue(records.isFinishing());
    }

    @Test
    public void j20OrdersListPaidReadingsAndReopenTheHub() throws Exception {
        login("13900051014");
        SuanmingdingdanActivity none = start(SuanmingdingdanActivity.class);
        // Before any reading the orders list is empty.
        idleUntil(() -> shown(none, R.id.llempty));

        String taskid = taskid(hub());
        SuanmingdingdanActivity orders = start(SuanmingdingdanActivity.class);
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 1);
        List<String> row = visibleTexts(rv);
        assertEquals("八字测算", row.get(0));
        // The row shows the product name, its price and an order number that ends with the task
        // id.
        assertTrue(row.contains("￥19.9") && row.get(1).startsWith("订单号：") && row.get(1).endsWith(taskid));
        Intent intent = tap(orders, rv.getChildAt(0));
        opens(BazicesuanresultActivity.class, intent);
        assertEquals("2 " + taskid, intent.getStringExtra("which") + " " + intent.getStringExtra("taskid"));
        BazicesuanresultActivity hub = start(BazicesuanresultActivity.class, intent);
        idleUntil(() -> text(hub, R.id.xingmingxingbie).length() > 0);
        // Reopened from orders, the hub shows the stored name and sex.
        assertEquals("姓名：张三    性别：男", text(hub, R.id.xingmingxingbie).getText().toString());
    }
}
