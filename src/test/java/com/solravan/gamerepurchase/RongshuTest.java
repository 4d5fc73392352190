/*
 * Robolectric tests of MainActivity's calculator tab, the tax calculators with their result
 * screen, and the savings-plan screens, with StubServer handling logins and plan storage.
 * calculatorPage sets the shared fields main and pager, and startedClass reads main, so
 * startedClass only works after calculatorPage. compute drives one calculator from typed values to
 * JisuanresultActivity and returns its seven result fields, or null when validation stops the
 * commit. newPlan, planIds and openPlan create plans through the form, list their ids from
 * StubServer and reopen them by id.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.solravan.gamerepurchase.activity.Editplan2Activity;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewjihuaActivity;
import com.solravan.gamerepurchase.activity.NewjihuadetailsActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.rongshu.*;
import com.solravan.gamerepurchase.eventbusbean.EditItemBean;
import com.solravan.gamerepurchase.fragment.rongshu.RongshuTabFragment1;
import com.solravan.gamerepurchase.utils.dialog.DabaiindexDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;

public class RongshuTest extends TestSupport {
    /**
     * Listed in the same order as the four kind rows checked in j7 and the plan ids checked in j9.
     */
    private static final String[] KINDS = {"买买买", "去远方", "干大事", "享未来"};
    private MainActivity main;
    private ViewPager pager;

    /**
     * Selects the page by its 计算器 title rather than by index, takes the last RongshuTabFragment1
     * in the manager, and waits until its grid shows all 8 calculators.
     */
    private View calculatorPage() throws Exception {
        main = start(MainActivity.class);
        pager = (ViewPager) main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("计算器".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        Fragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RongshuTabFragment1) page = f;
        }
        final View root = page.getView();
        idleUntil(() -> ((RecyclerView) root.findViewById(R.id.rv)).getChildCount() == 8);
        return root;
    }

    private String startedClass() {
        return started(main).getComponent().getClassName();
    }

    @Test
    public void j16FloatingButtonNeedsLoginThenStaysOnCalculator() throws Exception {
        View page = calculatorPage();
        // Opening the tab shows a DabaiindexDialog before anything is clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DabaiindexDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While logged out the floating button opens LoginActivity; after login it keeps the
        // calculator page and starts nothing, and idle(100) gives any posted work time to run
        // first.
        page.findViewById(R.id.circle_button).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass());
        login("13800000016");
        page.findViewById(R.id.circle_button).performClick();
        idle(100);
        assertEquals("计算器", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertNull(started(main));
    }

    @Test
    public void j17CalculatorGridOpensEachCalculator() throws Exception {
        View page = calculatorPage();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv);
        assertTrue(visibleTexts(rv).containsAll(Arrays.asList("工资薪金所得", "年终奖所得", "劳务报酬所得", "稿酬所得",
                "财产租赁所得", "财产转让所得", "特许权使用费所得", "利息股息红利及偶然所得", "去计算")));
        rv.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass());
        login("13800000017");
        // Maps grid positions to screens. Positions 2, 3 and 6 all open LwbcActivity and differ
        // only in their title; lwbc holds the amount label each of these titles shows, and an
        // empty string means that position is not checked.
        Class<?>[] expected = {GzxjActivity.class, NzjActivity.class, LwbcActivity.class, LwbcActivity.class,
                FcActivity.class, CczrActivity.class, LwbcActivity.class, LixiActivity.class};
        String[] lwbc = {"", "", "应发劳务报酬(元)", "应发稿酬(元)", "", "", "应发特许权使用费(元)", ""};
        for (int i = 0; i < 8; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = started(main);
            assertEquals(expected[i].getName(), intent.getComponent().getClassName());
            if (!lwbc[i].isEmpty()) {
                LwbcActivity a = start(LwbcActivity.class, intent);
                assertTrue(visibleTexts(a.getWindow().getDecorView()).containsAll(
                        Arrays.asList(intent.getStringExtra("title"), lwbc[i])));
            }
        }
    }

    @Test
    public void j18BannerOpensItsPage() throws Exception {
        View page = calculatorPage();
        final View banner = page.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner item is found by its content description once the banner has loaded.
        idleUntil(() -> find(banner, "banner 1") != null);
        find(banner, "banner 1").performClick();
        assertEquals(LoginActivity.class.getName(), startedClass());
        login("13800000018");
        find(banner, "banner 1").performClick();
        Intent intent = started(main);
        assertEquals(NewwebviewAcitivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://app.example/rongshu/geshui.html", intent.getStringExtra("url"));
    }

    @Test
    public void calculatorPageRemadeOrLeftBeforeItsAnswers() throws Exception {
        // Detaching and reattaching recreates the page view and its request, so the test waits for
        // the answer and checks the 8 items again. A second reattach starts another request, so
        // answered() is false right away; the fragment is then removed while that request is
        // pending, and the reply must still arrive.
        calculatorPage();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment page = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RongshuTabFragment1) page = f;
        }
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        idleUntil(TestSupport::answered);
        assertEquals(8, ((RecyclerView) page.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        assertFalse(answered());
        fm.beginTransaction().remove(page).commitNow();
        idleUntil(TestSupport::answered);
    }

    private static View find(View v, String description) {
        // String.valueOf turns a null description into "null", so views without a description are
        // compared instead of throwing.
        if (description.equals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the values (null: tick the box or button), computes, and returns the result screen's text1..text7. */
    private List<String> compute(Class<? extends Activity> type, Intent intent, Object... idValue) {
        // Values come in id/value pairs; a null value means click the view, such as a checkbox or
        // radio button, instead of typing.
        Activity a = start(type, intent == null ? new Intent(context(), type) : intent);
        for (int i = 0; i < idValue.length; i += 2) {
            View v = a.findViewById((Integer) idValue[i]);
            if (idValue[i + 1] == null) v.performClick();
            else ((EditText) v).setText((String) idValue[i + 1]);
        }
        a.findViewById(R.id.commit).performClick();
        Intent result = started(a);
        // No result screen means validation stopped the commit; callers then check the toast.
        if (result == null) return null;
        assertEquals(JisuanresultActivity.class.getName(), result.getComponent().getClassName());
        Activity r = start(JisuanresultActivity.class, result);
        assertEquals("计算结果", text(r, R.id.header_title).getText().toString());
        // In the cases below the seven fields read as taxable amount, rate, quick deduction, tax,
        // after-tax amount, tax again and gross.
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7};
        String[] texts = new String[7];
        for (int i = 0; i < 7; i++) texts[i] = text(r, ids[i]).getText().toString();
        return Arrays.asList(texts);
    }

    @Test
    public void j19SalaryTaxUsesTheTaxableBracket() {
        // 12000 salary less 0 insurance less 5000 gives 7000 taxable; 7000 × 10% − 210 = 490 tax;
        // 12000 − 490 = 11510.
        assertEquals(Arrays.asList("7000.0", "10.0", "210.0", "490.0", "11510.0", "490.0", "12000.0"),
                compute(GzxjActivity.class, null, R.id.gz, "12000", R.id.baoxian, "0"));
        // 20000 − 2000 − 5000 = 13000, and the 7100 result means the five ticked boxes together
        // subtract 5900; 7100 × 10% − 210 = 500; 20000 − 2000 − 500 = 17500.
        assertEquals(Arrays.asList("7100.0", "10.0", "210.0", "500.0", "17500.0", "500.0", "20000.0"),
                compute(GzxjActivity.class, null, R.id.gz, "20000", R.id.baoxian, "2000", R.id.cbZufang, null,
                        R.id.cbZinv, null, R.id.cbLaoren, null, R.id.cbJiaoyu, null, R.id.cbLixi, null));
        // 5000 − 500 − 5000 is below zero, so taxable is shown as 0 in the 3% bracket with no tax.
        assertEquals(Arrays.asList("0.0", "3.0", "0.0", "0.0", "4500.0", "0.0", "5000.0"),
                compute(GzxjActivity.class, null, R.id.gz, "5000", R.id.baoxian, "500"));
    }

    @Test
    public void j19BonusTaxUsesTheMonthlyShareBracket() {
        // 600000 / 12 = 50000 monthly share selects 30% with a 4410 deduction; 600000 × 30% − 4410
        // = 175590. The first and fifth fields have no decimal part.
        assertEquals(Arrays.asList("50000", "30.0", "4410.0", "175590.0", "424410", "175590.0", "600000.0"),
                compute(NzjActivity.class, null, R.id.nzj, "600000"));
        // 12000 / 12 = 1000 falls in the 3% bracket; 12000 × 3% = 360.
        assertEquals(Arrays.asList("1000", "3.0", "0.0", "360.0", "11640", "360.0", "12000.0"),
                compute(NzjActivity.class, null, R.id.nzj, "12000"));
    }

    /**
     * Builds the LwbcActivity intent directly, with the title repeated as type1 and a fixed type2,
     * so the calculator tests don't need the grid.
     */
    private Intent lwbc(String title) {
        return new Intent(context(), LwbcActivity.class).putExtra("title", title).putExtra("type1", title)
                .putExtra("type2", "应发(元)");
    }

    @Test
    public void j19ServiceIncomeResidentOrNot() {
        // Resident service income 22000: 80% gives 17600, 20% of that is 3520, leaving 18480. For
        // 500 the taxable amount is 0.
        assertEquals(Arrays.asList("17600", "20.0", "0.0", "3520", "18480.0", "3520.0", "22000.0"),
                compute(LwbcActivity.class, lwbc("劳务报酬所得"), R.id.lwbc, "22000", R.id.jumin, null));
        assertEquals(Arrays.asList("0", "20.0", "0.0", "0", "500.0", "0.0", "500.0"),
                compute(LwbcActivity.class, lwbc("劳务报酬所得"), R.id.lwbc, "500", R.id.jumin, null));
        // Non-resident royalty of 10000: 80% then 70% gives 5600, and 5600 × 10% − 210 = 350. Only
        // the tax field is checked.
        assertEquals("350", compute(LwbcActivity.class, lwbc("稿酬所得"), R.id.lwbc, "10000", R.id.feijumin, null).get(3));
        // Non-resident 14000: 80% gives 11200, and 11200 × 10% − 210 = 910.
        assertEquals(Arrays.asList("11200", "10.0", "210.0", "910", "13090.0", "910.0", "14000.0"),
                compute(LwbcActivity.class, lwbc("劳务报酬所得"), R.id.lwbc, "14000", R.id.feijumin, null));
        assertEquals(Arrays.asList("8000", "10.0", "210.0", "590", "9410.0", "590.0", "10000.0"),
                compute(LwbcActivity.class, lwbc("特许权使用费所得"), R.id.lwbc, "10000", R.id.feijumin, null));
    }

    @Test
    public void j19FlatRateCalculators() {
        // Rent 3000: 80% gives 2400, 20% of that is 480, leaving 2520.
        assertEquals(Arrays.asList("2400", "20.0", "0.0", "480", "2520.0", "480", "3000.0"),
                compute(FcActivity.class, null, R.id.zl, "3000"));
        // 100000 − 60000 − 10000 = 30000 at 20% gives 6000. In the next case costs of 110000
        // exceed the income, so the taxable amount and tax are both 0.
        assertEquals(Arrays.asList("30000", "20", "0", "6000", "94000", "6000", "100000"),
                compute(CczrActivity.class, null, R.id.shouru, "100000", R.id.yuanzhi, "60000", R.id.helifeiyong, "10000"));
        assertEquals(Arrays.asList("0", "20", "0", "0", "100000", "0", "100000"),
                compute(CczrActivity.class, null, R.id.shouru, "100000", R.id.yuanzhi, "90000", R.id.helifeiyong, "20000"));
        // Input 1234.5 has the fraction dropped in every field: income shows 1234, 20% (246.9)
        // shows 246 and the net amount (987.6) shows 987.
        assertEquals(Arrays.asList("1234", "20", "0", "246", "987", "246", "1234"),
                compute(LixiActivity.class, null, R.id.lixi, "1234.5"));
    }

    @Test
    public void emptyCalculatorInputGivesItsToast() {
        // Each case gives a screen, an optional field filled with "100", and the expected toast;
        // Lwbc cases use the 稿酬 intent. The Cczr check for the third field follows the loop
        // because a case here fills at most one field.
        Object[][] cases = {
                {GzxjActivity.class, null, "工资不能为空"}, {GzxjActivity.class, R.id.gz, "五险一金为空"},
                {NzjActivity.class, null, "年终奖为空"}, {FcActivity.class, null, "金额为空"},
                {CczrActivity.class, null, "收入不能为空"}, {CczrActivity.class, R.id.shouru, "原值不能为空"},
                {LixiActivity.class, null, "利息不能为空"}, {LwbcActivity.class, null, "金额为空"},
                {LwbcActivity.class, R.id.lwbc, "请选择计算方式"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            Object[] input = c[1] == null ? new Object[0] : new Object[]{c[1], "100"};
            assertNull(compute(type, type == LwbcActivity.class ? lwbc("稿酬所得") : null, input));
            assertEquals(c[2], toast());
        }
        Activity a = start(CczrActivity.class);
        ((EditText) a.findViewById(R.id.shouru)).setText("1");
        ((EditText) a.findViewById(R.id.yuanzhi)).setText("1");
        a.findViewById(R.id.commit).performClick();
        assertEquals("合理费用不能为空", toast());
    }

    @Test
    public void nonNumericCalculatorInputGivesAToast() {
        // Each case puts "." in the field under test with the other fields valid, and expects
        // 请输入正确的金额.
        Object[][] cases = {
                {GzxjActivity.class, R.id.gz, "100", R.id.baoxian, "."}, {NzjActivity.class, R.id.nzj, "."},
                {FcActivity.class, R.id.zl, "."}, {LixiActivity.class, R.id.lixi, "."},
                {CczrActivity.class, R.id.shouru, "100", R.id.yuanzhi, ".", R.id.helifeiyong, "0"},
                {LwbcActivity.class, R.id.lwbc, ".", R.id.jumin, null}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            // Clears toasts so each assertion sees only the toast from its own case.
            ShadowToast.reset();
            assertNull(compute(type, type == LwbcActivity.class ? lwbc("稿酬所得") : null,
                    Arrays.copyOfRange(c, 1, c.length)));
            assertEquals("请输入正确的金额", toast());
        }
    }

    // ---- savings plans

    /** Fills the new-plan form for a kind and commits it; returns the screen. */
    private NewjihuadetailsActivity newPlan(String kind, String name, String amount, int period, String once) {
        // A negative period skips the picker, so the form is committed without a period; otherwise
        // the first WheelView is set and 确定 is tapped.
        NewjihuadetailsActivity a = start(NewjihuadetailsActivity.class,
                new Intent(context(), NewjihuadetailsActivity.class).putExtra("type", kind));
        ((EditText) a.findViewById(R.id.et1)).setText(name);
        ((EditText) a.findViewById(R.id.et2)).setText(amount);
        ((EditText) a.findViewById(R.id.et3)).setText(once);
        if (period >= 0) {
            a.findViewById(R.id.date).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            View root = picker.getWindow().getDecorView();
            ((WheelView) first(root, WheelView.class, null)).setCurrentItem(period);
            first(root, TextView.class, "确定").performClick();
        }
        a.findViewById(R.id.commit).performClick();
        return a;
    }

    private static View first(View v, Class<?> type, String text) {
        // The TextView cast happens only when text is given, so a text match must target a
        // TextView type.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JSONArray planIds(String userid) throws Exception {
        // __stubserver/cun returns a JSON array of this user's plan ids; j9 expects them in
        // creation order.
        return new JSONArray(StubServer.call("__stubserver/cun", "userid", userid));
    }

    private static Editplan2Activity openPlan(String id) throws Exception {
        final Editplan2Activity a = start(Editplan2Activity.class,
                new Intent(context(), Editplan2Activity.class).putExtra("id", id));
        // A filled name shows the plan details have loaded.
        idleUntil(() -> text(a, R.id.name).getText().length() > 0);
        return a;
    }

    @Test
    public void j7NewPlanOffersTheFourKinds() throws Exception {
        login("13800000007");
        // With id "0", tapping jiyibi finishes the screen and starts NewjihuaActivity.
        Editplan2Activity plan = start(Editplan2Activity.class, new Intent(context(), Editplan2Activity.class).putExtra("id", "0"));
        plan.findViewById(R.id.jiyibi).performClick();
        assertTrue(plan.isFinishing());
        Intent intent = started(plan);
        assertEquals(NewjihuaActivity.class.getName(), intent.getComponent().getClassName());
        NewjihuaActivity kinds = start(NewjihuaActivity.class, intent);
        assertTrue(visibleTexts(kinds.getWindow().getDecorView()).containsAll(Arrays.asList(KINDS)));
        int[] rows = {R.id.llMaimaimai, R.id.llQuyuanfang, R.id.llGandashi, R.id.llXiangweilai};
        for (int i = 0; i < 4; i++) {
            kinds.findViewById(rows[i]).performClick();
            Intent details = started(kinds);
            assertEquals(NewjihuadetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(KINDS[i], details.getStringExtra("type"));
        }
    }

    @Test
    public void j9CreatePlanOfEachKindForTheUser() throws Exception {
        String userid = login("13800000009");
        for (String kind : KINDS) {
            // Period index 1 shows 每月 on the date field.
            final NewjihuadetailsActivity a = newPlan(kind, kind + "计划", "5000", 1, "500");
            assertEquals("每月", text(a, R.id.date).getText().toString());
            idleUntil(a::isFinishing);
            assertEquals("创建成功", toast());
        }
        JSONArray ids = planIds(userid);
        assertEquals(4, ids.length());
        for (int i = 0; i < 4; i++) {
            Editplan2Activity plan = openPlan(ids.getString(i));
            assertEquals(KINDS[i] + "计划", text(plan, R.id.name).getText().toString());
            // Each reopened plan eventually shows its kind's icon.
            idleUntil(() -> ((ImageView) plan.findViewById(R.id.iv)).getDrawable() != null);
        }
    }

    @Test
    public void j5ViewPlanShowsAmountsAndProgress() throws Exception {
        String userid = login("13800000005");
        idleUntil(newPlan("去远方", "旅行", "10000", 1, "1000")::isFinishing);
        // 1000 saved of a 10000 target gives 10%; tvOnce starts with today's date and the record
        // list has one row.
        Editplan2Activity plan = openPlan(planIds(userid).getString(0));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("10000", text(plan, R.id.money).getText().toString());
        assertTrue(text(plan, R.id.tvOnce).getText().toString().startsWith(today + "-"));
        assertEquals("目标金额：10000", text(plan, R.id.tvAmout).getText().toString());
        assertEquals("已完成：10%", text(plan, R.id.tvBaifenbi).getText().toString());
        assertEquals(10, ((ProgressBar) plan.findViewById(R.id.progressBar)).getProgress());
        RecyclerView ry = (RecyclerView) plan.findViewById(R.id.ry);
        idleUntil(() -> ry.getChildCount() == 1);
        assertEquals(Arrays.asList(today, "每月存入", "+1000"), visibleTexts(ry));
    }

    @Test
    public void leavingAPlanBeforeItsDetailsArrive() throws Exception {
        String userid = login("13800000210");
        idleUntil(newPlan("买买买", "手机", "3000", 1, "100")::isFinishing);
        Intent intent = new Intent(context(), Editplan2Activity.class).putExtra("id", planIds(userid).getString(0));
        // The screen is created and destroyed before the details reply arrives, and the wait
        // checks that the reply still comes.
        Robolectric.buildActivity(Editplan2Activity.class, intent).create().destroy();
        idleUntil(TestSupport::answered);
    }

    @Test
    public void j6DeletePlan() throws Exception {
        String userid = login("13800000006");
        // Period index 0. The edit button deletes the plan with the toast 完成 and empties the list;
        // a later delete of id "1" reports 计划不存在 and the screen stays open.
        idleUntil(newPlan("干大事", "创业", "3000", 0, "1000")::isFinishing);
        final Editplan2Activity plan = openPlan(planIds(userid).getString(0));
        plan.findViewById(R.id.edit).performClick();
        idleUntil(plan::isFinishing);
        assertEquals("完成", toast());
        assertEquals(0, planIds(userid).length());
        Editplan2Activity gone = start(Editplan2Activity.class, new Intent(context(), Editplan2Activity.class).putExtra("id", "1"));
        gone.findViewById(R.id.edit).performClick();
        idleUntil(() -> "计划不存在".equals(toast()));
        assertFalse(gone.isFinishing());
    }

    @Test
    public void j8RefreshShowsSavedAmountAndInstalment() throws Exception {
        String userid = login("13800000008");
        idleUntil(newPlan("享未来", "养老", "2000", 2, "100")::isFinishing);
        final Editplan2Activity plan = openPlan(planIds(userid).getString(0));
        // Posting EditItemBean makes the open plan reload: 100 of 2000 gives 5%.
        EventBus.getDefault().post(new EditItemBean());
        idleUntil(() -> text(plan, R.id.money).getText().toString().equals("100"));
        assertEquals("每月存：100", text(plan, R.id.tvOnce).getText().toString());
        assertEquals(5, ((ProgressBar) plan.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void newPlanNeedsEveryFieldAPeriodAndALogin() throws Exception {
        // An empty name gives 请填写信息 at once and the screen stays; a valid form while logged out
        // gets 请先登录 from the reply; after login, a skipped period picker gives 请选择存钱周期.
        NewjihuadetailsActivity a = newPlan("买买买", "", "100", 1, "10");
        assertEquals("请填写信息", toast());
        assertFalse(a.isFinishing());
        a = newPlan("买买买", "手机", "100", 1, "10");
        idleUntil(() -> "请先登录".equals(toast()));
        login("13800000019");
        a = newPlan("买买买", "手机", "100", -1, "10");
        idleUntil(() -> "请选择存钱周期".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
