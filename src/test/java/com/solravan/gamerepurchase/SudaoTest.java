/*
 * Drives the loan screens of the app through Robolectric, one flow per test. Each test logs in
 * with its own phone number, seeds addresses or applications with StubServer.call under the user
 * id that login returns, then starts an activity or opens a MainActivity tab. It waits for the
 * lists to fill, taps views and checks visible texts, toasts and the intents each screen started.
 * The private helpers find a view by its exact text, by id inside fraLayoutContent, or on the
 * fragment behind a tab, and pickFirst confirms the latest dialog. Started intents are only
 * recorded, so a test that follows one starts the target activity itself, as the address picker
 * and edit flows do.
 */
package com.solravan.gamerepurchase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.dabai.DizhilistActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaoAddaddressActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaoaddressActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaofourIconActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaomodifyaddressActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaomydingdanActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaoproductdetailsActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaosuccessActivity;
import com.solravan.gamerepurchase.eventbusbean.RefreshaddresslistEventBean;
import com.solravan.gamerepurchase.fragment.sudao.SudaoindexFragment;
import com.solravan.gamerepurchase.fragment.sudao.SudaozhushouFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SudaoTest extends TestSupport {

    /**
     * Walks the tree depth first and checks each node before its children, so it returns the first
     * TextView whose whole text equals the given string. It returns null when nothing matches, and
     * the callers call performClick on the result straight away.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Clicks the "确定" button of the most recently shown dialog without choosing an item, so the
     * dialog's default pick is kept. The tests then expect the first option, for example "5000以下"
     * for the amount and "北京市" for the region.
     */
    private static void pickFirst() {
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Searches only below fraLayoutContent, so a view with the same id outside that container is
     * not returned.
     */
    private static View content(Activity a, int id) {
        return a.findViewById(R.id.fraLayoutContent).findViewById(id);
    }

    /**
     * Waits until the RecyclerView has at least one child laid out, so callers can use
     * getChildAt(0) right away. A list that stays empty never meets this condition, which is why
     * the empty-list test waits on the empty panels instead.
     */
    private static RecyclerView list(View root, int id) throws Exception {
        final RecyclerView rv = (RecyclerView) root.findViewById(id);
        idleUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    /**
     * Clicks the tab labelled with the title, idles 200 ms for the pager to switch, then returns
     * the view of the first attached fragment of the requested class. It throws an AssertionError
     * naming the title when no such fragment exists.
     */
    private static <T extends Fragment> View page(MainActivity main, String title, Class<T> type) throws Exception {
        byText(main.findViewById(R.id.tabs), title).performClick();
        idle(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(title);
    }

    /**
     * Idles 300 ms after start so the list's first load can begin before the caller inspects or
     * taps it.
     */
    private static SudaoaddressActivity addresses() throws Exception {
        SudaoaddressActivity a = start(SudaoaddressActivity.class);
        idle(300);
        return a;
    }

    @Test
    public void j1SudaoHomeShowsBannerGridsAndRecommendation() throws Exception {
        MainActivity main = start(MainActivity.class);
        View v = page(main, "速贷", SudaoindexFragment.class);
        // Opening the home page shows a dialog, so it is already showing when the tab appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        list(v, R.id.rv1);
        // The countdown text has the form hours:minutes:seconds, with only the last part padded to
        // two digits.
        idleUntil(() -> ((TextView) v.findViewById(R.id.time)).getText().toString().matches("\\d+:\\d+:\\d\\d"));
        assertTrue(visibleTexts(v).containsAll(Arrays.asList("信用速借", "最高2万元", "立即申请", "闪电借", "小白钱包", "工薪贷", "安心贷", "车主贷")));
        assertEquals(View.VISIBLE, v.findViewById(R.id.banner).getVisibility());
        // Worked example: 3600 seconds formats as hours 1, minutes 0 and seconds 00. The minutes
        // are not padded, which is why the regex above uses \d+ for the first two fields.
        assertEquals("1:0:00", new SudaoindexFragment().formatLongToTimeStr(3600L));

        // The first grid icon opens the category list for id "34", passing its title as an extra.
        v.findViewById(R.id.icon1).performClick();
        Intent i = started(main);
        assertEquals(SudaofourIconActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("34", i.getStringExtra("id"));
        assertEquals("最新口子", i.getStringExtra("title"));

        // Before login this button opens LoginActivity. After login, tapping the second grid cell
        // opens the details of product "104".
        v.findViewById(R.id.xiadan).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        login("13900070001");
        ((RecyclerView) v.findViewById(R.id.rv1)).getChildAt(1).performClick();
        i = started(main);
        assertEquals(SudaoproductdetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("104", i.getStringExtra("id"));

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The fourth icon does not start an activity. It moves the pager to the tab whose title is
        // "助手".
        v.findViewById(R.id.icon4).performClick();
        idle(100);
        assertEquals("助手", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void j2CategoryListShowsProductsAndOpensOne() throws Exception {
        login("13900070002");
        Intent intent = new Intent(context(), SudaofourIconActivity.class).putExtra("id", "35").putExtra("title", "小额秒批");
        SudaofourIconActivity a = start(SudaofourIconActivity.class, intent);
        // findViewById on the RecyclerView itself returns that view, so list() receives rv1 as
        // both root and target.
        RecyclerView rv = list(a.findViewById(R.id.rv1), R.id.rv1);
        // Category "35" holds exactly three products, and the test waits for all three rows before
        // tapping the third.
        idleUntil(() -> rv.getChildCount() == 3);
        assertTrue(visibleTexts(a.getWindow().getDecorView()).containsAll(Arrays.asList(
                "小额秒批", "同时申请3~5款产品，会大幅提高借款通过率", "小白钱包", "期限7-14天", "信用速借")));
        rv.getChildAt(2).findViewById(R.id.btn).performClick();
        Intent i = started(a);
        assertEquals(SudaoproductdetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("102", i.getStringExtra("id"));
    }

    @Test
    public void j3AssistantShowsTipsBannerAndRanking() throws Exception {
        login("13900070003");
        MainActivity main = start(MainActivity.class);
        View v = page(main, "助手", SudaozhushouFragment.class);
        RecyclerView rv = list(v, R.id.rvRenqi);
        // The ranking list holds five entries. The rank badge paiming is visible on row index 2
        // and gone on row index 3.
        idleUntil(() -> rv.getChildCount() == 5);
        assertEquals("用户138****2046 刚刚借款3000元", ((TextView) v.findViewById(R.id.autoTv)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.paiming).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(3).findViewById(R.id.paiming).getVisibility());
        assertTrue(visibleTexts(rv.getChildAt(0)).containsAll(Arrays.asList("小白钱包", "最高3000元", "年满18周岁")));
        rv.getChildAt(0).performClick();
        assertEquals("104", started(main).getStringExtra("id"));
    }

    /**
     * Detaches and then re-attaches every fragment of the given type. Each transaction uses
     * commitNow, so the fragment's view is destroyed and rebuilt before page() looks it up again.
     */
    private static void remake(MainActivity main, Class<? extends Fragment> type) {
        FragmentManager fm = main.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
        }
    }

    /**
     * Turns the countdown text into total seconds. For example, "1:0:05" gives 1*3600 + 0*60 + 5 =
     * 3605.
     */
    private static int seconds(View page) {
        String[] t = ((TextView) page.findViewById(R.id.time)).getText().toString().split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /**
     * Rebuilding both pages must not append a second copy of their items, so the item counts must
     * match the first load. The countdown must also fall by exactly one per second of main-looper
     * time: if rebuilding left two timers running, one second would lower it by two.
     */
    @Test
    public void j1j3PagesMadeAgainShowEachItemOnceOneCountdownAndLeaveSafely() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        int grid = list(page(main, "速贷", SudaoindexFragment.class), R.id.rv1).getAdapter().getItemCount();
        list(page(main, "助手", SudaozhushouFragment.class), R.id.rvRenqi);
        remake(main, SudaoindexFragment.class);
        remake(main, SudaozhushouFragment.class);
        assertEquals(5, list(page(main, "助手", SudaozhushouFragment.class), R.id.rvRenqi).getAdapter().getItemCount());
        View v = page(main, "速贷", SudaoindexFragment.class);
        assertEquals(grid, list(v, R.id.rv1).getAdapter().getItemCount());
        idleUntil(() -> ((TextView) v.findViewById(R.id.time)).getText().toString().matches("\\d+:\\d+:\\d\\d"));
        int before = seconds(v);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(before - 1, seconds(v));

        // The home page is rebuilt once more and the activity is torn down. The test then waits on
        // TestSupport::answered, so any replies still on their way arrive after destroy and must
        // not crash.
        remake(main, SudaoindexFragment.class);
        c.pause().stop().destroy();
        idleUntil(TestSupport::answered);
    }

    @Test
    public void j4FormFilledWithAddressSubmitsToSuccess() throws Exception {
        // login returns the user id, and the address is seeded under that id so the picker below
        // has one row.
        String uid = login("13900070004");
        StubServer.call("api/address/add", "userid", uid, "address", "上海市-南京路1号");
        // With an empty url extra, a successful submit leads to SudaosuccessActivity. The next
        // test passes a real url and expects the web view instead.
        Intent intent = new Intent(context(), SudaoproductdetailsActivity.class).putExtra("id", "101").putExtra("url", "");
        SudaoproductdetailsActivity form = start(SudaoproductdetailsActivity.class, intent);
        RecyclerView chips = list(form.findViewById(R.id.rv), R.id.rv);
        assertEquals("闪电借", text(form, R.id.title).getText().toString());
        ((EditText) form.findViewById(R.id.textname)).setText("李四");
        ((EditText) form.findViewById(R.id.idcard)).setText("110101199001011234");
        form.findViewById(R.id.etedu).performClick();
        pickFirst();
        assertEquals("5000以下", text(form, R.id.etedu).getText().toString());
        ((RecyclerView) form.findViewById(R.id.rvZhiye)).getChildAt(1).performClick();
        assertEquals("个体户", text(form, R.id.zhiyexinxi).getText().toString());
        chips.getChildAt(1).performClick();

        // The address field opens the picker. Robolectric only records that intent, so the picker
        // is started separately, and tapping its first row finishes it and fills text3 on the
        // form.
        form.findViewById(R.id.text3).performClick();
        assertEquals(SudaoaddressActivity.class.getName(), started(form).getComponent().getClassName());
        SudaoaddressActivity pick = addresses();
        list(pick.findViewById(R.id.rv), R.id.rv).getChildAt(0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("上海市-南京路1号", text(form, R.id.text3).getText().toString());

        form.findViewById(R.id.btn).performClick();
        idleUntil(form::isFinishing);
        Intent done = started(form);
        assertEquals(SudaosuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getStringExtra("tip").contains("闪电借"));
        // The saved application records amount and job in one line, separated by two spaces, and
        // the order list returns that line.
        String orders = StubServer.call("api/weizhaoqian/orderlist", "userid", uid);
        assertTrue(orders.contains("申请额度：5000以下  职业：个体户"));
    }

    @Test
    public void j4FormEmptyFieldsToastThenProductPageAndLeaveDialog() throws Exception {
        login("13900070014");
        Intent intent = new Intent(context(), SudaoproductdetailsActivity.class).putExtra("id", "103")
                .putExtra("url", "http://content.example/loan/anxindai.html");
        SudaoproductdetailsActivity form = start(SudaoproductdetailsActivity.class, intent);
        RecyclerView chips = list(form.findViewById(R.id.rv), R.id.rv);
        View btn = form.findViewById(R.id.btn);
        // Each tap reports only the first missing field, in this order: name, number, amount, job,
        // then at least one chip.
        btn.performClick();
        assertEquals("请填写姓名", toast());
        ((EditText) form.findViewById(R.id.textname)).setText("王五");
        btn.performClick();
        assertEquals("请填写号码", toast());
        ((EditText) form.findViewById(R.id.idcard)).setText("110101199001011234");
        btn.performClick();
        assertEquals("请选择额度", toast());
        form.findViewById(R.id.etedu).performClick();
        pickFirst();
        btn.performClick();
        assertEquals("请选择职业", toast());
        form.findViewById(R.id.zhiyexinxi).performClick();
        pickFirst();
        btn.performClick();
        assertEquals("请选择多选框", toast());

        // Picking the ninth chip satisfies the last check. Because this product carries a url, the
        // submit finishes the form and opens NewwebviewAcitivity with that url.
        chips.getChildAt(8).performClick();
        btn.performClick();
        idleUntil(form::isFinishing);
        Intent web = started(form);
        assertEquals(NewwebviewAcitivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://content.example/loan/anxindai.html", web.getStringExtra("url"));

        // The same product form, started again, shows the name typed earlier. The back button then
        // asks for confirmation in a dialog instead of finishing, and only "残忍离开" closes the
        // screen.
        SudaoproductdetailsActivity again = start(SudaoproductdetailsActivity.class, intent);
        assertEquals("王五", text(again, R.id.textname).getText().toString());
        content(again, R.id.header_back_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!again.isFinishing());
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "残忍离开").performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void j5SuccessShowsTheTip() throws Exception {
        Intent intent = new Intent(context(), SudaosuccessActivity.class).putExtra("tip", "申请已提交，请保持电话畅通");
        SudaosuccessActivity a = start(SudaosuccessActivity.class, intent);
        assertTrue(visibleTexts(a.getWindow().getDecorView()).containsAll(Arrays.asList("下单成功", "申请已提交，请保持电话畅通")));
    }

    @Test
    public void j6AddressListShowsRowsAndOpensEditAndAdd() throws Exception {
        String uid = login("13900070006");
        StubServer.call("api/address/add", "userid", uid, "address", "广东省广州市-天河路1号");
        SudaoaddressActivity a = addresses();
        RecyclerView rv = list(a.findViewById(R.id.rv), R.id.rv);
        assertEquals(View.GONE, a.findViewById(R.id.llempty).getVisibility());
        assertTrue(visibleTexts(rv).contains("广东省广州市-天河路1号"));
        rv.getChildAt(0).findViewById(R.id.xiugai).performClick();
        Intent i = started(a);
        assertEquals(SudaomodifyaddressActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("广东省广州市-天河路1号", i.getStringExtra("address"));
        a.findViewById(R.id.addTop).performClick();
        assertEquals(SudaoAddaddressActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void j6TapWhileTheListReloadsPicksTheShownAddress() throws Exception {
        String uid = login("13900070016");
        StubServer.call("api/address/add", "userid", uid, "address", "江苏省南京市-中山路5号");
        SudaoaddressActivity a = addresses();
        RecyclerView rv = list(a.findViewById(R.id.rv), R.id.rv);
        // A refresh event is posted and a row is tapped before the reload can finish. The tap must
        // still finish the picker with the row that is shown.
        EventBus.getDefault().post(new RefreshaddresslistEventBean());
        rv.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void j7AddAddressStoresItAndRefreshesTheList() throws Exception {
        login("13900070007");
        // The address list is opened first so that it is alive to refresh once the add screen
        // saves.
        SudaoaddressActivity list = addresses();
        SudaoAddaddressActivity add = start(SudaoAddaddressActivity.class);
        add.findViewById(R.id.commit).performClick();
        assertEquals("请选择地区", toast());
        // The region picker's first choice yields "北京市", which is joined to the detail with "-" in
        // the refreshed list.
        add.findViewById(R.id.rlQuyu).performClick();
        pickFirst();
        add.findViewById(R.id.commit).performClick();
        assertEquals("请填写详细地址", toast());
        ((EditText) add.findViewById(R.id.xiangxidizhi)).setText("长安街8号");
        add.findViewById(R.id.commit).performClick();
        idleUntil(add::isFinishing);
        assertTrue(visibleTexts(list(list.findViewById(R.id.rv), R.id.rv)).contains("北京市-长安街8号"));
        // The address added here does not show up in DizhilistActivity, which ends up showing its
        // empty view.
        DizhilistActivity dabai = start(DizhilistActivity.class);
        idleUntil(() -> dabai.findViewById(R.id.empty).isShown());
    }

    @Test
    public void j8ModifyAddressEditsThenDeletes() throws Exception {
        String uid = login("13900070008");
        StubServer.call("api/address/add", "userid", uid, "address", "浙江省杭州市-西湖路2号");
        SudaoaddressActivity list = addresses();
        RecyclerView rv = list(list.findViewById(R.id.rv), R.id.rv);
        rv.getChildAt(0).findViewById(R.id.xiugai).performClick();
        Intent intent = started(list);
        SudaomodifyaddressActivity edit = start(SudaomodifyaddressActivity.class, intent);
        // The edit screen splits the stored address at "-" into region (dizhi) and detail
        // (xiangxidizhi).
        assertEquals("浙江省杭州市", text(edit, R.id.dizhi).getText().toString());
        assertEquals("西湖路2号", text(edit, R.id.xiangxidizhi).getText().toString());
        ((EditText) edit.findViewById(R.id.xiangxidizhi)).setText("西湖路3号");
        edit.findViewById(R.id.commit).performClick();
        idleUntil(edit::isFinishing);
        idleUntil(() -> visibleTexts(rv).contains("浙江省杭州市-西湖路3号"));

        // The same recorded intent is started a second time to delete the address. After the
        // delete, the still-open list shows its empty panel.
        SudaomodifyaddressActivity del = start(SudaomodifyaddressActivity.class, intent);
        del.findViewById(R.id.delete).performClick();
        idleUntil(del::isFinishing);
        idleUntil(() -> list.findViewById(R.id.llempty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j9OrdersListShowsApplicationAndCompletesIt() throws Exception {
        String uid = login("13900070009");
        // Seeds an application for product "105" with the amount passed as "extra", which the
        // order row shows next to the job.
        StubServer.call("api/weizhaoqian/saveinfo", "userid", uid, "id", "105", "name", "赵六", "idcard", "1101",
                "zhiye", "上班族", "extra", "1万-5万");
        SudaomydingdanActivity a = start(SudaomydingdanActivity.class);
        RecyclerView rv = list(a.findViewById(R.id.ry), R.id.ry);
        View row = rv.getChildAt(0);
        assertTrue(visibleTexts(row).containsAll(Arrays.asList("已接单", "工薪贷", "申请额度：1万-5万  职业：上班族", "最高5万元", "完成订单")));
        // The cancel button only shows a toast pointing to customer service. It does not change
        // the order.
        row.findViewById(R.id.quxiao).performClick();
        assertEquals("如需取消订单请在“我的-客服QQ”中联系客服", toast());
        // Without the CALL_PHONE permission, the first tap only requests it, which Robolectric
        // records as a started intent with the request-permissions action. After the permission is
        // granted, the same tap starts ACTION_CALL with a tel: uri.
        row.findViewById(R.id.txphone).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(a).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.txphone).performClick();
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001105", call.getDataString());
        // Completing the order reloads the list, and the first row then reads "已完成" with the
        // "订单已完成" label.
        row.findViewById(R.id.wancheng).performClick();
        idleUntil(() -> rv.getChildCount() > 0 && visibleTexts(rv.getChildAt(0)).contains("已完成"));
        assertTrue(visibleTexts(rv.getChildAt(0)).contains("订单已完成"));
    }

    /**
     * Creates the activity and destroys it without resuming, then waits until pending requests are
     * answered. Their callbacks therefore run against a destroyed screen, and the test only needs
     * nothing to throw.
     */
    private static void leaveAtOnce(Class<? extends Activity> type, Intent intent) throws Exception {
        Robolectric.buildActivity(type, intent).create().destroy();
        idleUntil(TestSupport::answered);
    }

    @Test
    public void leavingAScreenBeforeItsAnswerArrivesDoesNotCrash() throws Exception {
        login("13900070017");
        leaveAtOnce(SudaoaddressActivity.class, new Intent(context(), SudaoaddressActivity.class));
        leaveAtOnce(SudaomydingdanActivity.class, new Intent(context(), SudaomydingdanActivity.class));
        leaveAtOnce(SudaofourIconActivity.class, new Intent(context(), SudaofourIconActivity.class).putExtra("id", "35").putExtra("title", "小额秒批"));
        leaveAtOnce(SudaoproductdetailsActivity.class, new Intent(context(), SudaoproductdetailsActivity.class).putExtra("id", "101").putExtra("url", ""));
    }

    /**
     * A user with no data gets the empty panels. The address screen hides addTop and offers the
     * add button inside llempty instead, and the order screen hides the list ry behind
     * llListempty.
     */
    @Test
    public void emptyAddressAndOrderListsShowTheirEmptyPanels() throws Exception {
        login("13900070010");
        SudaoaddressActivity a = addresses();
        idleUntil(() -> a.findViewById(R.id.llempty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.addTop).getVisibility());
        a.findViewById(R.id.add).performClick();
        assertEquals(SudaoAddaddressActivity.class.getName(), started(a).getComponent().getClassName());
        SudaomydingdanActivity o = start(SudaomydingdanActivity.class);
        idleUntil(() -> o.findViewById(R.id.llListempty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, o.findViewById(R.id.ry).getVisibility());
    }
}
