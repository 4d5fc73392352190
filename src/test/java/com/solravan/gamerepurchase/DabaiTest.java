/*
 * Robolectric tests drive the discount home page, its category and hot-item tabs, the coupon
 * detail screen, the address book and the order list against StubServer, then check the texts
 * shown and the Intents that taps start. Each test builds its own screens, through start, login
 * and idleUntil from TestSupport. Tests that work inside MainActivity keep it in the main field,
 * which the page helpers read. They find a tab page by walking the fragment tree, wait until its
 * lazily made view has children, and then tap views found by id or by exact text.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.dabai.AddaddressActivity;
import com.solravan.gamerepurchase.activity.dabai.DabaidetailsActivity;
import com.solravan.gamerepurchase.activity.dabai.DizhilistActivity;
import com.solravan.gamerepurchase.activity.dabai.ModifydizhiActivity;
import com.solravan.gamerepurchase.activity.dabai.WodedingdanActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaoproductdetailsActivity;
import com.solravan.gamerepurchase.activity.sudao.SudaosuccessActivity;
import com.solravan.gamerepurchase.eventbusbean.RefreshDizhiEventBean;
import com.solravan.gamerepurchase.fragment.dabai.DabaiindexFragment;
import com.solravan.gamerepurchase.fragment.dabai.Fenlei3Fragment;
import com.solravan.gamerepurchase.fragment.dabai.Fenlei4Fragment;
import com.solravan.gamerepurchase.fragment.dabai.FenleiFragment;
import com.solravan.gamerepurchase.fragment.xianjinbashi.RemenFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DabaiTest extends TestSupport {

    /**
     * Depth-first, pre-order search for the first TextView whose whole text equals text. A label
     * that only contains text does not match. Returns null when nothing matches, so a wrong title
     * fails later as a NullPointerException on the caller's performClick.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Substring match, unlike byText. For example, "已抢64%" is found inside a longer progress
     * label. It is true when any string that visibleTexts reports for root contains text.
     */
    private static boolean shows(View root, String text) {
        for (String t : visibleTexts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view must be a RecyclerView. A missing adapter counts as zero items, so an idleUntil
     * condition can poll this before the adapter is set without throwing.
     */
    private static int count(View rv) {
        RecyclerView.Adapter adapter = ((RecyclerView) rv).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Set by each test that drives MainActivity before it calls fragment, viewOf, page or tapped.
     * All of those read it.
     */
    private MainActivity main;

    /** The page of that type, also among the pages that a page hosts. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // A copy is taken because the loop appends child fragments to this list. Since all.size()
        // is read again on each pass, the appended pages are visited too. This makes the search
        // breadth-first, and it returns the first page of that type in that order.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            // The child manager is only asked for on added pages. Pages that are not attached are
            // still checked against type, but their children are skipped.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    private View viewOf(Class<? extends Fragment> type) {
        // Null when no such page exists yet or its view has not been created. fragment is called
        // twice, so both calls see the same tree only if nothing changes in between.
        return fragment(type) == null ? null : fragment(type).getView();
    }

    /** Taps the page's tab in MainActivity and returns the page's view once its lazy view is made. */
    private View page(String title, Class<? extends Fragment> type) throws Exception {
        // The tab is found by its exact title text inside R.id.tabs. Idling the main looper runs
        // the work posted by the click before the wait for the page's children begins.
        byText(main.findViewById(R.id.tabs), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> viewOf(type) != null && ((ViewGroup) viewOf(type)).getChildCount() > 0);
        return viewOf(type);
    }

    /**
     * Only meaningful for views inside main. started(main) reports the Intent that the tap made
     * MainActivity start.
     */
    private Intent tapped(View view) {
        view.performClick();
        return started(main);
    }

    @Test
    public void j10DabaiHomeShowsListSlotsAndBannerAndChecksLogin() throws Exception {
        // The first tap on a row is made before any login and must lead to LoginActivity. After
        // login, the same row opens the detail screen with id 501.
        main = start(MainActivity.class);
        View v = page("优惠", DabaiindexFragment.class);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 8 && v.findViewById(R.id.recycler).isShown());
        assertTrue(shows(v, "猜你喜欢") && shows(v, "精选保温杯") && shows(v, "已抢64%") && shows(v, "今日推荐"));
        assertEquals("¥99", ((TextView) v.findViewById(R.id.tuijiantitle1)).getText().toString());
        assertEquals(LoginActivity.class.getName(), tapped(rv.getChildAt(0)).getComponent().getClassName());
        login("13800000101");
        Intent detail = tapped(rv.getChildAt(0));
        assertEquals(DabaidetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("id"));
        assertEquals("504", tapped(v.findViewById(R.id.ivTuijian2)).getStringExtra("id"));
        // The banner list is the first child of R.id.recycler. Its first item carries the page URL
        // in the "url" extra.
        RecyclerView banner = (RecyclerView) ((ViewGroup) v.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("http://shop.example/huodong.html", tapped(banner.getChildAt(0)).getStringExtra("url"));
        // The round button must switch the main pager to item 6, the position that the shortcut
        // test also lands on.
        v.findViewById(R.id.circle_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void j11j12j13ShortcutsBringUpCategoryOnTheirTabWhosePagesListTheirItems() throws Exception {
        main = start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        View home = page("优惠", DabaiindexFragment.class);
        // The third shortcut opens the category page with its inner pager on index 2. The wait
        // covers the inner pager's adapter, which is set after the view appears.
        home.findViewById(R.id.iv3).performClick();
        idleUntil(() -> viewOf(FenleiFragment.class).findViewById(R.id.tab_viewpager) != null
                && ((ViewPager) viewOf(FenleiFragment.class).findViewById(R.id.tab_viewpager)).getAdapter() != null);
        View fenlei = viewOf(FenleiFragment.class);
        ViewPager tabs = (ViewPager) fenlei.findViewById(R.id.tab_viewpager);
        assertEquals("分类", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(shows(fenlei.findViewById(R.id.stl), "优惠好券") && shows(fenlei, "领券后再下单"));
        idleUntil(() -> viewOf(Fenlei3Fragment.class) != null
                && count(viewOf(Fenlei3Fragment.class).findViewById(R.id.rv)) == 3);
        // The pager is moved to item 5 before each tap, so every shortcut has to move it back to
        // 6. Shortcut iv(n+1) must select inner tab n, for example iv1 selects tab 0 and iv4
        // selects tab 3.
        for (int n = 0; n < 4; n++) {
            pager.setCurrentItem(5);
            home.findViewById(new int[]{R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4}[n]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, pager.getCurrentItem());
            assertEquals(n, tabs.getCurrentItem());
        }
        idleUntil(() -> viewOf(Fenlei4Fragment.class) != null
                && count(viewOf(Fenlei4Fragment.class).findViewById(R.id.rv)) == 2);
        assertTrue(shows(viewOf(Fenlei4Fragment.class), "加厚抽纸"));
    }

    @Test
    public void j11CategoryViewMadeAgainHasItsFourTabsAndShowsItsPages() throws Exception {
        main = start(MainActivity.class);
        View first = page("分类", FenleiFragment.class);
        idleUntil(() -> ((ViewPager) first.findViewById(R.id.tab_viewpager)).getAdapter() != null);
        FenleiFragment f = fragment(FenleiFragment.class);
        // Detaching and then attaching with commitNow destroys and rebuilds the page's view. The
        // tab pager is therefore fetched again from f.getView(), because the one under first
        // belongs to the discarded view.
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        ViewPager tabs = (ViewPager) f.getView().findViewById(R.id.tab_viewpager);
        idleUntil(() -> tabs.getAdapter() != null && shows(tabs, "闪电借"));
        assertEquals(4, tabs.getAdapter().getCount());
    }

    @Test
    public void leavingScreensBeforeTheirAnswersCrashesNothing() throws Exception {
        // Each screen is left before its requests can be answered: the main activity after quick
        // tab switches, and the others right after create. The final wait lets the late replies
        // arrive while the screens are gone. The test passes if nothing throws.
        login("13800000191");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        page("分类", FenleiFragment.class);
        idleUntil(() -> ((ViewPager) viewOf(FenleiFragment.class).findViewById(R.id.tab_viewpager)).getAdapter() != null);
        ((ViewPager) viewOf(FenleiFragment.class).findViewById(R.id.tab_viewpager)).setCurrentItem(2);
        byText(main.findViewById(R.id.tabs), "优惠").performClick();
        byText(main.findViewById(R.id.tabs), "热门").performClick();
        home.pause().stop().destroy();
        Robolectric.buildActivity(DabaidetailsActivity.class,
                new Intent(context(), DabaidetailsActivity.class).putExtra("id", "501")).create().destroy();
        Robolectric.buildActivity(WodedingdanActivity.class).create().destroy();
        Robolectric.buildActivity(DizhilistActivity.class).create().destroy();
        idleUntil(TestSupport::answered);
    }

    @Test
    public void j18HotTabsShowEachCategorysAmountAndDescriptionAndItsItemsOpenTheForm() throws Exception {
        main = start(MainActivity.class);
        View v = page("热门", RemenFragment.class);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        idleUntil(() -> shows(rv, "29.5元") && shows(rv, "保温12小时"));
        assertTrue(shows(v, "本周热门榜单") && shows(v, "精选推荐"));
        // Login comes before the row tap so the item opens the form rather than the login screen.
        login("13800000181");
        rv.getChildAt(0).performClick();
        SudaoproductdetailsActivity form = follow(main, SudaoproductdetailsActivity.class);
        RecyclerView chips = (RecyclerView) form.findViewById(R.id.rv);
        idleUntil(() -> chips.getChildCount() > 0);
        assertTrue(text(form, R.id.title).getText().toString().contains("保温杯"));
        assertEquals("¥29.5", text(form, R.id.price).getText().toString());
        ((EditText) form.findViewById(R.id.textname)).setText("李四");
        ((EditText) form.findViewById(R.id.idcard)).setText("110101199001011234");
        // Both pickers open a dialog, and pressing its confirm button accepts the preset choice so
        // that the form can be sent.
        for (int id : new int[]{R.id.etedu, R.id.zhiyexinxi}) {
            form.findViewById(id).performClick();
            byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        // A chip must be chosen before the send button finishes the form and starts the success
        // screen.
        chips.getChildAt(0).performClick();
        form.findViewById(R.id.btn).performClick();
        idleUntil(form::isFinishing);
        assertEquals(SudaosuccessActivity.class.getName(), started(form).getComponent().getClassName());
        // The two category buttons each reload the list with their own items. The assertion after
        // them checks that switching twice left exactly one item decoration on the list.
        v.findViewById(R.id.yiwancheng).performClick();
        idleUntil(() -> shows(rv, "49元") && shows(rv, "7种坚果"));
        v.findViewById(R.id.yiquxiao).performClick();
        idleUntil(() -> shows(rv, "159元") && shows(rv, "RGB背光"));
        assertEquals(1, rv.getItemDecorationCount());
        assertEquals("http://shop.example/moretop.html", tapped(v.findViewById(R.id.btn)).getStringExtra("url"));
    }

    @Test
    public void j18TabTapsBeforeTheCategoriesOrDuringALoadKeepToTheShownItems() throws Exception {
        login("13800000182");
        main = start(MainActivity.class);
        byText(main.findViewById(R.id.tabs), "热门").performClick();
        View v = viewOf(RemenFragment.class);
        // The category button is tapped right after the tab opens, possibly before the categories
        // have loaded. The list must still settle on two items.
        v.findViewById(R.id.yiwancheng).performClick();
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2 && shows(rv, "29.5元"));
        // A second tap reloads the list. The row tapped during that load must still open the item
        // it shows, id 501.
        v.findViewById(R.id.yiwancheng).performClick();
        assertEquals("501", tapped(rv.getChildAt(0)).getStringExtra("id"));
        // After the other category's reply arrives, the list holds that category's two items.
        v.findViewById(R.id.yiquxiao).performClick();
        idleUntil(TestSupport::answered);
        assertEquals(2, count(rv));
        assertTrue(shows(rv, "RGB背光"));
    }

    @Test
    public void j14CouponQuantityChangesTheTotalAndBuysThroughTheLink() throws Exception {
        DabaidetailsActivity a = start(DabaidetailsActivity.class,
                new Intent(context(), DabaidetailsActivity.class).putExtra("id", "501"));
        idleUntil(() -> text(a, R.id.title).getText().toString().contains("保温杯"));
        // The unit price is 29.5. With a quantity of 3 the total is 3 × 29.5 = 88.5, shown as
        // "¥88.5元". One reduce gives 2 × 29.5 = 59.0, shown as "¥59.0元". Reduce at quantity 1
        // leaves it at 1.
        assertEquals("券后价 ¥29.5", text(a, R.id.money1).getText().toString());
        assertEquals("29", text(a, R.id.detailsmoney).getText().toString());
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("商品详情"));
        a.findViewById(R.id.reduce).performClick();
        assertEquals("1", text(a, R.id.num).getText().toString());
        a.findViewById(R.id.add).performClick();
        a.findViewById(R.id.add).performClick();
        assertEquals("3", text(a, R.id.numBottom).getText().toString());
        assertEquals("¥88.5元", text(a, R.id.money).getText().toString());
        a.findViewById(R.id.reduce).performClick();
        assertEquals("¥59.0元", text(a, R.id.money).getText().toString());
        // Checkout opens the web screen with the coupon link for id 501 and the coupon title.
        a.findViewById(R.id.jiesuan).performClick();
        Intent buy = started(a);
        assertEquals(NewwebviewAcitivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("http://shop.example/quan/501.html", buy.getStringExtra("url"));
        assertEquals("优惠券", buy.getStringExtra("title"));
    }

    /**
     * Asserts which screen from last started, then starts that type with the same Intent, so its
     * extras reach the new screen.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    @Test
    public void j15AddressBookAddsEditsAndDeletes() throws Exception {
        login("13800000151");
        DizhilistActivity list = start(DizhilistActivity.class);
        idleUntil(() -> list.findViewById(R.id.empty).isShown());
        list.findViewById(R.id.add2).performClick();
        AddaddressActivity add = follow(list, AddaddressActivity.class);
        // Validation runs in order. An empty form is first refused for the missing recipient,
        // then, once name and phone are set, for the missing region.
        add.findViewById(R.id.commit).performClick();
        assertEquals("请填写收货人", toast());
        ((EditText) add.findViewById(R.id.name)).setText("李四");
        ((EditText) add.findViewById(R.id.phone)).setText("13900001111");
        add.findViewById(R.id.commit).performClick();
        assertEquals("请选择地区", toast());
        add.findViewById(R.id.rlQuyu).performClick();
        // Confirming the region dialog keeps its preset choice. The list then shows the region and
        // the detail joined by a hyphen.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) add.findViewById(R.id.xiangxidizhi)).setText("长安街1号");
        add.findViewById(R.id.commit).performClick();
        idleUntil(() -> add.isFinishing() && shows(list.findViewById(R.id.rv), "北京市-长安街1号"));
        assertTrue(shows(list.findViewById(R.id.rv), "李四"));

        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        // The edit screen is opened from the row's edit button. It is filled from the row, with
        // the region and the detail split back apart.
        rv.getChildAt(0).findViewById(R.id.edit).performClick();
        ModifydizhiActivity edit = follow(list, ModifydizhiActivity.class);
        assertEquals("北京市", text(edit, R.id.dizhi).getText().toString());
        assertEquals("长安街1号", text(edit, R.id.xiangxidizhi).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("王五");
        edit.findViewById(R.id.commit).performClick();
        idleUntil(() -> edit.isFinishing() && shows(list.findViewById(R.id.rv), "王五"));

        rv.getChildAt(0).findViewById(R.id.edit).performClick();
        ModifydizhiActivity delete = follow(list, ModifydizhiActivity.class);
        // Deleting from the edit screen finishes it, and the list goes back to its empty view.
        delete.findViewById(R.id.delete).performClick();
        idleUntil(() -> delete.isFinishing() && list.findViewById(R.id.empty).isShown());
    }

    @Test
    public void j15EditSplitsAtTheFirstHyphenAndATapDuringAReloadPicksTheShownRow() throws Exception {
        String userid = login("13800000152");
        // Both addresses are added straight through StubServer before the list opens. One has two
        // hyphens and the other has none.
        for (String address : new String[]{"上海市-徐汇路8号-301室", "徐汇路9号"}) {
            StubServer.call("api/address/add", "userid", userid, "username", "李四", "phone", "13900001111", "address", address);
        }
        DizhilistActivity list = start(DizhilistActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2);
        rv.getChildAt(0).findViewById(R.id.edit).performClick();
        Intent edit = started(list);
        // Only the first hyphen splits the address. For "上海市-徐汇路8号-301室", "上海市" goes to "shi" and
        // the rest, with its second hyphen, goes to "address". An address without a hyphen goes
        // whole into "address".
        assertEquals("上海市", edit.getStringExtra("shi"));
        assertEquals("徐汇路8号-301室", edit.getStringExtra("address"));
        rv.getChildAt(1).findViewById(R.id.edit).performClick();
        assertEquals("徐汇路9号", started(list).getStringExtra("address"));
        // Posting the refresh event starts a reload. A row tap made during that reload must still
        // pick the row shown and finish the list.
        EventBus.getDefault().post(new RefreshDizhiEventBean());
        rv.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        idleUntil(TestSupport::answered);
    }

    @Test
    public void j16OrdersByStatusCompleteThenCancel() throws Exception {
        login("13800000161");
        WodedingdanActivity a = start(WodedingdanActivity.class);
        View rv = a.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2 && shows(rv, "有机纯牛奶"));
        assertTrue(shows(rv, "待完成") && shows(rv, "合计：¥59"));
        // Completing the pending order moves the view to the completed tab, which lists two other
        // orders. There the first row's button cancels it, leaving one order under the cancelled
        // status.
        byText(rv, "立即完成").performClick();
        idleUntil(() -> count(rv) == 2 && shows(rv, "保温杯") && shows(rv, "加厚抽纸"));
        assertTrue(shows(rv, "已完成") && shows(rv, "取消订单") && shows(rv, "x3"));
        ((RecyclerView) rv).getChildAt(0).findViewById(R.id.commit).performClick();
        idleUntil(() -> count(rv) == 1 && shows(rv, "已取消"));
        // Back on the in-progress tab, only one order remains listed.
        a.findViewById(R.id.chulizhong).performClick();
        idleUntil(() -> count(rv) == 1 && shows(rv, "有机纯牛奶"));
    }

    @Test
    public void emptyAddressBookAndEmptyOrderTab() throws Exception {
        login("13800000171");
        DizhilistActivity list = start(DizhilistActivity.class);
        idleUntil(() -> list.findViewById(R.id.empty).isShown());
        assertFalse(list.findViewById(R.id.rv).isShown());
        WodedingdanActivity orders = start(WodedingdanActivity.class);
        View rv = orders.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2);
        // Both tabs are tapped in a row, and after the replies the second tab's empty answer
        // leaves the list with zero rows.
        orders.findViewById(R.id.yiwancheng).performClick();
        orders.findViewById(R.id.yiquxiao).performClick();
        idleUntil(TestSupport::answered);
        assertEquals(0, count(rv));
    }
}
