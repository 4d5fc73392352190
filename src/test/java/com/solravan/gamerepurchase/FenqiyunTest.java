/*
 * Robolectric tests for the waybill, message and loan pages that MainActivity hosts in its view
 * pager, and for the activities those pages launch. A test usually logs in a phone number and
 * selects a pager page by title with page(). It then clicks views and checks either the Intent
 * reported by started() or the texts shown once answers arrive, polling with idleUntil where
 * timing depends on a response. The helpers build on each other: grid() uses fragment() and reads
 * the fragment's ry3 list, tap() waits for a bound row before clicking, and firstWaybill() chains
 * waiting for a route, tap() and an Intent check.
 */
package com.solravan.gamerepurchase;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.dabai.XiaoxiActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.ShenfenActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.YundanActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.YundandetailsActivity;
import com.solravan.gamerepurchase.fragment.fenqiyun.FenqiyunIndexFragment;
import com.solravan.gamerepurchase.fragment.huajianji.Daikuanlist1Fragment;
import com.solravan.gamerepurchase.fragment.huajianji.Daikuanlist2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FenqiyunTest extends TestSupport {

    /**
     * Starts a fresh MainActivity and jumps without animation to every page whose adapter title
     * equals title; if none matches, the pager stays on its first page. Idling the main looper
     * afterwards lets the selected page's fragment work run before callers look up its views.
     */
    private static MainActivity page(String title) {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first registered fragment that is an instance of type, so subclasses also match.
     * If none is found it throws an AssertionError naming the class, which makes a missing page
     * fail the test here rather than as a later null dereference.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getName());
    }

    private static RecyclerView grid(MainActivity main, Class<?> type) {
        // The fragment must already have created its view, otherwise getView() is null.
        return (RecyclerView) fragment(main, type).getView().findViewById(R.id.ry3);
    }

    private static Intent next(android.app.Activity activity) throws Exception {
        // The one-element array lets the lambda store the Intent it polls, because a lambda may
        // only capture effectively final locals; the wait covers launches that happen only after
        // an asynchronous answer.
        Intent[] got = new Intent[1];
        idleUntil(() -> (got[0] = started(activity)) != null);
        return got[0];
    }

    private static void tap(RecyclerView rv, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, so
        // both the adapter and the bound row are awaited before clicking.
        idleUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The waybill list of a logged-in user; taps the first waybill and returns the details Intent. */
    private static Intent firstWaybill(ActivityController<YundanActivity> list) throws Exception {
        View root = list.get().getWindow().getDecorView();
        // Waiting for the first route text makes sure position 0 holds loaded data before the tap;
        // started() is then read once without polling, so the click must launch the details screen
        // synchronously.
        idleUntil(() -> visibleTexts(root).contains("成都-西安"));
        tap((RecyclerView) list.get().findViewById(R.id.rv), 0);
        Intent intent = started(list.get());
        assertEquals(YundandetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void j10TickerScrollsWaybillNews() throws Exception {
        MainActivity main = page("运单");
        // The ticker starts on one completed-waybill message and after 3.2 seconds of idle time
        // shows the next, which pins both the texts and their order.
        assertEquals("陈**50分钟前完成了成都-西安的运单", text(main, R.id.autoTv).getText().toString());
        idle(3200);
        assertEquals("康**10分钟前完成了杭州-上海的运单", text(main, R.id.autoTv).getText().toString());
    }

    @Test
    public void j11WaybillsAskLoginThenIdentityThenShowTheList() throws Exception {
        MainActivity main = page("运单");
        text(main, R.id.tvYundan).performClick();
        // With nobody logged in, the waybill entry leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        login("13700000011");
        text(main, R.id.tvYundan).performClick();
        // After login the same click first asks for identity; next() is used because that launch
        // waits for an answer.
        Intent intent = next(main);
        assertEquals(ShenfenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));
        ShenfenActivity form = start(ShenfenActivity.class, intent);
        // The form checks the real name before the ID number, each missing field giving its own
        // toast and keeping the form open.
        text(form, R.id.commit).performClick();
        assertEquals("请输入真实姓名", toast());
        ((EditText) form.findViewById(R.id.realname)).setText("张三");
        text(form, R.id.commit).performClick();
        assertEquals("请输入身份证号", toast());
        ((EditText) form.findViewById(R.id.idcard)).setText("110101199003071234");
        text(form, R.id.commit).performClick();
        // A valid submission finishes the form, toasts success and starts the waybill list.
        idleUntil(form::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals(YundanActivity.class.getName(), started(form).getComponent().getClassName());

        // With identity now on record, the entry opens the list directly, which shows two routes
        // and an in-transit status.
        text(main, R.id.tvYundan).performClick();
        intent = next(main);
        assertEquals(YundanActivity.class.getName(), intent.getComponent().getClassName());
        YundanActivity list = start(YundanActivity.class, intent);
        idleUntil(() -> visibleTexts(list.getWindow().getDecorView()).containsAll(
                Arrays.asList("成都-西安", "杭州-上海", "运输中")));
    }

    @Test
    public void leavingTheWaybillPageBeforeTheIdentityAnswer() throws Exception {
        login("13700000021");
        MainActivity main = page("运单");
        // Draining the page's startup requests first makes the following assertFalse(answered())
        // refer only to the request sent by the click.
        idleUntil(TestSupport::answered);
        text(main, R.id.tvYundan).performClick();
        assertFalse(answered());
        // The fragment is removed while that request is pending; once it answers, no activity may
        // be started, so a late answer reaching a removed fragment does nothing.
        main.getSupportFragmentManager().beginTransaction().remove(fragment(main, FenqiyunIndexFragment.class)).commitNow();
        idleUntil(TestSupport::answered);
        assertNull(started(main));
    }

    @Test
    public void j12MessagesHideTheDotAndOpenTheMessageCentre() throws Exception {
        login("13700000012");
        MainActivity main = page("运单");
        View dot = main.findViewById(R.id.ivRedpoint);
        // The red dot becomes visible only after the unread check for this user answers.
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        text(main, R.id.tvXiaoxi).performClick();
        // Clicking messages hides the dot at once, before the message centre opens.
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(XiaoxiActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void j13RedDotFollowsUnreadMessages() throws Exception {
        View loggedOut = page("运单").findViewById(R.id.ivRedpoint);
        // Logged out, the dot is INVISIBLE rather than GONE.
        idleUntil(() -> loggedOut.getVisibility() == View.INVISIBLE);

        login("13700000013");
        View unread = page("运单").findViewById(R.id.ivRedpoint);
        idleUntil(() -> unread.getVisibility() == View.VISIBLE);
        // Opening the message centre and waiting for its list marks the messages read, so a new
        // main page afterwards shows the dot invisible again; each page() call builds a fresh
        // MainActivity, so the dot state is computed anew each time.
        XiaoxiActivity messages = start(XiaoxiActivity.class);
        idleUntil(() -> ((RecyclerView) messages.findViewById(R.id.rv)).getAdapter() != null);
        View read = page("运单").findViewById(R.id.ivRedpoint);
        idleUntil(() -> read.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void messageCentreListsTheUsersMessages() throws Exception {
        login("13700000017");
        XiaoxiActivity messages = start(XiaoxiActivity.class);
        idleUntil(() -> visibleTexts(messages.getWindow().getDecorView()).containsAll(Arrays.asList(
                "消息中心", "2024-06-01 09:00", "欢迎使用分期运，发布运单后可在运单页查看进度。")));
    }

    @Test
    public void j14WaybillDetailsShowTheWaybill() throws Exception {
        login("13700000014");
        YundandetailsActivity details = start(YundandetailsActivity.class,
                firstWaybill(Robolectric.buildActivity(YundanActivity.class).setup()));
        // Text in beizhu shows the details request has answered before all the field texts are
        // compared.
        idleUntil(() -> text(details, R.id.beizhu).getText().length() > 0);
        assertTrue(visibleTexts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "详情", "王师傅", "13800001111", "成都", "西安", "2024-06-01 08:00", "4.2米", "家具", "12方", "2吨", "轻拿轻放")));
        assertTrue(text(details, R.id.danhao).getText().toString().startsWith("YD"));
    }

    @Test
    public void j15CancelWaybillChangesItsStatus() throws Exception {
        login("13700000015");
        ActivityController<YundanActivity> list = Robolectric.buildActivity(YundanActivity.class).setup();
        Intent intent = firstWaybill(list);
        // The list is paused while details are open and resumed after the cancel, and the resumed
        // list must reload to show one cancelled and one in-transit waybill.
        list.pause();
        YundandetailsActivity details = start(YundandetailsActivity.class, intent);
        text(details, R.id.cancel).performClick();
        idleUntil(details::isFinishing);
        list.resume();
        idleUntil(() -> visibleTexts(list.get().getWindow().getDecorView()).containsAll(Arrays.asList("已取消", "运输中")));

        // Cancelling the same waybill a second time only toasts that it is already cancelled and
        // leaves the details screen open.
        YundandetailsActivity again = start(YundandetailsActivity.class, intent);
        text(again, R.id.cancel).performClick();
        idleUntil(() -> "运单已取消".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void j20LoanListsShowProductsInTwoOrdersAndOpenOne() throws Exception {
        MainActivity main = page("贷款");
        // The default list shows the same four products as the second list, but in a different
        // order.
        RecyclerView byDefault = grid(main, Daikuanlist1Fragment.class);
        idleUntil(() -> visibleTexts(byDefault).equals(Arrays.asList("闪电借", "安心贷", "小额花", "周转金")));
        tap(byDefault, 0);
        // A tap while logged out goes to login instead of opening the product.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        login("13700000020");
        main = page("高通过");
        RecyclerView byOdds = grid(main, Daikuanlist2Fragment.class);
        idleUntil(() -> visibleTexts(byOdds).equals(Arrays.asList("安心贷", "周转金", "闪电借", "小额花")));
        tap(byOdds, 0);
        Intent intent = started(main);
        assertEquals(NewwebviewAcitivity.class.getName(), intent.getComponent().getClassName());
        // Once logged in, the tap opens the web screen with the product's url and title as extras.
        assertEquals("http://loans.example/product/502.html", intent.getStringExtra("url"));
        assertEquals("安心贷", intent.getStringExtra("title"));
    }

    @Test
    public void loanListsRemadeShowEachProductOnce() throws Exception {
        // The lambdas capture main and type, which are effectively final within each loop pass.
        for (Class<?> type : Arrays.asList(Daikuanlist1Fragment.class, Daikuanlist2Fragment.class)) {
            MainActivity main = page(type == Daikuanlist1Fragment.class ? "贷款" : "高通过");
            idleUntil(() -> grid(main, type).getAdapter() != null);
            FragmentManager fm = main.getSupportFragmentManager();
            Fragment list = fragment(main, type);
            // Detaching and re-attaching recreates the fragment's view and reloads it; after the
            // answers the adapter must hold exactly four items, so a reload replaces the earlier
            // rows instead of appending to them.
            fm.beginTransaction().detach(list).commitNow();
            fm.beginTransaction().attach(list).commitNow();
            idleUntil(TestSupport::answered);
            assertEquals(4, grid(main, type).getAdapter().getItemCount());
        }
    }
}
