/*
 * Expected texts are computed with the lunar calendar library through lunar() and lunarText() for
 * today or a chosen date, so the assertions hold on any run day. startMain() must come first,
 * since page(), tapDay() and the assertions use the main and pager fields it sets. Tests that need
 * a day other than today pick one of two fixed days of the current month, depending on whether
 * today is the first, so the chosen day always differs from today. A date chosen on page 0 is also
 * checked on page 1, which shows that both pages follow the same shown date.
 */
package com.solravan.gamerepurchase;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.GuanyuwomenActivity;
import com.solravan.gamerepurchase.activity.suanming.YunshiActivity;
import com.solravan.gamerepurchase.activity.suanming.ZiliaoActivity;
import com.solravan.gamerepurchase.utils.Urls;

import org.greenrobot.eventbus.EventBus;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The almanac pages of MainActivity: 万年历 (page 0) and 黄历 (page 1). */
public class HuangliTest extends TestSupport {

    /**
     * Set by startMain(); the subscription test sets only pager, on its own controller-built
     * activity.
     */
    private MainActivity main;
    private ViewPager pager;

    private void startMain() throws Exception {
        main = start(MainActivity.class);
        pager = (ViewPager) main.findViewById(R.id.viewpager);
        idle(400);
    }

    private View page(int index) throws Exception {
        pager.setCurrentItem(index);
        idle(400);
        // The view is read from the adapter's getItem, so the assertions depend on getItem
        // returning the fragment already attached to the pager rather than a new fragment without
        // a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Lunar lunar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth()).getLunar();
    }

    private static String lunarText(LocalDate d) {
        // Month name, "月" and the day name; for the first day of the first month this gives
        // "正月初一", as j23 asserts.
        return lunar(d).getMonthInChinese() + "月" + lunar(d).getDayInChinese();
    }

    private void tapDay(LocalDate date) throws Exception {
        // The day cell is found by its LocalDate tag, so the date must be in the month on display
        // or findViewWithTag returns null.
        page(0).findViewById(R.id.miui10Calendar).findViewWithTag(date).performClick();
        idle(400);
    }

    private void pick(Dialog dialog, int wheel, String label) {
        WheelView view = (WheelView) dialog.findViewById(wheel);
        // The label must match a wheel item exactly, or indexOf returns -1.
        view.setCurrentItem(view.getItems().indexOf(label));
    }

    @Test
    public void startShowsTodaysAlmanac() throws Exception {
        startMain();
        View index = page(0);
        LocalDate today = LocalDate.now();
        assertEquals(lunarText(today), shown(index, R.id.nongli1));
        assertEquals(lunar(today).getDayNaYin(), shown(index, R.id.wuxing));
        assertEquals(String.join(" ", lunar(today).getDayYi()), shown(index, R.id.yi));
        // The header shows the year and the month without zero padding.
        assertEquals(today.getYear() + "年" + today.getMonthOfYear() + "月", shown(index, R.id.time));
        // jinri, which returns to today, stays hidden while today is shown.
        assertEquals(View.GONE, index.findViewById(R.id.jinri).getVisibility());
    }

    @Test
    public void restoredAlmanacOpensTheCopiedDatabase() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle state = new Bundle();
        first.pause().saveInstanceState(state).stop().destroy();
        // Draining the first activity's answers keeps them from reaching the restored one.
        idleUntil(TestSupport::answered);
        // A new process after the system ended the app: the pages are restored before MainActivity sets the path.
        Urls.mOutputPath = "";
        // Restoring from the saved bundle makes the pages come back from saved state, and the
        // calendar page must still show today's lunar date.
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle(400);
        assertEquals(lunarText(LocalDate.now()), text(main, R.id.nongli1).getText().toString());
    }

    @Test
    public void j21j22TappingADayShowsItOnBothPagesAndTodayComesBack() throws Exception {
        startMain();
        LocalDate other = LocalDate.now().getDayOfMonth() == 3 ? LocalDate.now().withDayOfMonth(4) : LocalDate.now().withDayOfMonth(3);
        tapDay(other);
        View index = page(0);
        assertEquals(lunarText(other), shown(index, R.id.nongli1));
        // Showing a day other than today makes jinri visible.
        assertEquals(View.VISIBLE, index.findViewById(R.id.jinri).getVisibility());
        assertEquals(lunarText(other), shown(page(1), R.id.riqi1));

        // jinri goes back to today and hides itself again.
        page(0).findViewById(R.id.jinri).performClick();
        idle(400);
        assertEquals(lunarText(LocalDate.now()), shown(page(0), R.id.nongli1));
        assertEquals(View.GONE, page(0).findViewById(R.id.jinri).getVisibility());
    }

    @Test
    public void j23PickerPicksASolarOrLunarDate() throws Exception {
        startMain();
        page(0).findViewById(R.id.llcenter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog, R.id.year, "2019年");
        pick(dialog, R.id.month, "3月");
        pick(dialog, R.id.day, "5日");
        dialog.findViewById(R.id.tv_finish).performClick();
        idle(400);
        LocalDate picked = new LocalDate(2019, 3, 5);
        assertEquals("2019年3月", shown(page(0), R.id.time));
        assertEquals(lunarText(picked), shown(page(0), R.id.nongli1));
        assertEquals(lunarText(picked), shown(page(1), R.id.riqi1));

        page(0).findViewById(R.id.llcenter).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // After switching to lunar mode only month and day are chosen, so the year wheel keeps its
        // current position.
        dialog.findViewById(R.id.cb_lunar).performClick();
        pick(dialog, R.id.month, "正月");
        pick(dialog, R.id.day, "初一");
        dialog.findViewById(R.id.tv_finish).performClick();
        idle(400);
        assertEquals("正月初一", shown(page(0), R.id.nongli1));
    }

    @Test
    public void j24HuangliLinkOpensTheDetailsPageOnTheShownDay() throws Exception {
        startMain();
        LocalDate other = LocalDate.now().getDayOfMonth() == 5 ? LocalDate.now().withDayOfMonth(6) : LocalDate.now().withDayOfMonth(5);
        tapDay(other);
        page(0).findViewById(R.id.huangli).performClick();
        idle(400);
        // The huangli link also moves the pager to the details page.
        assertEquals(1, pager.getCurrentItem());
        View details = page(1);
        assertEquals(lunarText(other), shown(details, R.id.riqi1));
        // The details page shows the tapped day and its Pengzu taboo texts joined by a space.
        assertEquals(lunar(other).getPengZuGan() + " " + lunar(other).getPengZuZhi(), shown(details, R.id.pengzu));
    }

    @Test
    public void j25j33BaziLinksOpenTheWebPage() throws Exception {
        startMain();
        // Both pages' bazi links open the same web address.
        for (int p = 0; p < 2; p++) {
            page(p).findViewById(R.id.bazicesuan).performClick();
            Intent intent = started(main);
            assertEquals(NewwebviewAcitivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://fortune.example/bz.html?qudao=anzhuohuangli", intent.getStringExtra("url"));
        }
    }

    @Test
    public void j26j32BannersComeFromTheServerAndOpenTheirLinks() throws Exception {
        startMain();
        for (int p = 0; p < 2; p++) {
            View banner = page(p).findViewById(R.id.ivbanner);
            // A banner gets its click listener only after the server returns its data.
            idleUntil(banner::hasOnClickListeners);
            banner.performClick();
            Intent intent = started(main);
            assertEquals(NewwebviewAcitivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("url").startsWith("http"));
        }
    }

    @Test
    public void leavingBeforeTheAnswersStopsThemAndTheSubscriptions() throws Exception {
        login("13800000200");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        pager = (ViewPager) c.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        Fragment index = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment details = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // Selecting page 1 creates the details fragment, and the click sends a request that is
        // still pending when the activity is destroyed.
        details.getView().findViewById(R.id.yunshi).performClick();
        c.pause().stop().destroy();
        idleUntil(TestSupport::answered);
        // After destruction and once the requests are answered, neither page is still registered
        // with EventBus.
        assertFalse(EventBus.getDefault().isRegistered(index));
        assertFalse(EventBus.getDefault().isRegistered(details));
    }

    @Test
    public void j27WeatherAsksForTheLocationPermission() throws Exception {
        startMain();
        page(0).findViewById(R.id.starttianqi).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The weather entry requests fine location with request code 100.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void j28j29ArrowsStepDayByDayFromTheShownDay() throws Exception {
        startMain();
        View details = page(1);
        LocalDate today = LocalDate.now();
        details.findViewById(R.id.right).performClick();
        assertEquals(lunarText(today.plusDays(1)), shown(details, R.id.riqi1));
        assertEquals(lunar(today.plusDays(1)).getDayNaYin(), shown(details, R.id.wuxing));
        details.findViewById(R.id.left).performClick();
        // The arrows step from the shown date, not from today: one step right then two steps left
        // ends one day before today.
        details.findViewById(R.id.left).performClick();
        assertEquals(lunarText(today.minusDays(1)), shown(details, R.id.riqi1));

        // Day 20 or 21 is used so the tapped date differs from today.
        LocalDate other = new LocalDate(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth() == 20 ? 21 : 20);
        tapDay(other);
        details = page(1);
        assertEquals(lunarText(other), shown(details, R.id.riqi1));
        details.findViewById(R.id.right).performClick();
        // After a tapped day, the right arrow moves on from that day.
        assertEquals(lunarText(other.plusDays(1)), shown(details, R.id.riqi1));
    }

    @Test
    public void j30j31ScorePanelAndItsLoginGate() throws Exception {
        startMain();
        View details = page(1);
        idle(500);
        // Without a login the details page shows the no-profile panel.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llNoziliao).getVisibility());
        details.findViewById(R.id.yunshi1).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        login("13800000001");
        // A user logged in without a profile is sent to the profile form from that panel.
        details.findViewById(R.id.llNoziliao).performClick();
        idle(500);
        assertEquals(ZiliaoActivity.class.getName(), started(main).getComponent().getClassName());

        loginWithProfile("13800000002");
        // Posting MyBean("1") makes the page reload, and the user with a profile then sees a score
        // panel whose score ends with "分".
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.solravan.gamerepurchase.eventbusbean.MyBean("1"));
        idleUntil(() -> shown(page(1), R.id.fenshu).length() > 0);
        details = page(1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rlyouziliao).getVisibility());
        assertTrue(shown(details, R.id.defen1).endsWith("分"));
        details.findViewById(R.id.yunshi).performClick();
        idle(500);
        assertEquals(YunshiActivity.class.getName(), started(main).getComponent().getClassName());

        // Logging out from GuanyuwomenActivity brings the details page back to the no-profile
        // panel and hides the score panel.
        start(GuanyuwomenActivity.class).findViewById(R.id.loginout).performClick();
        idleUntil(() -> page(1).findViewById(R.id.llNoziliao).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(1).findViewById(R.id.rlyouziliao).getVisibility());
    }
}
