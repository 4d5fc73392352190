/*
 * Robolectric tests that drive the login, profile, fortune and about screens through their views
 * and check toasts, stored preferences, OkGo common params, started intents and EventBus MyBean
 * posts against StubServer. requestCode fills in the phone and the displayed picture code, taps
 * get-code and waits for StubServer's SMS code for that phone to change. loginThroughViews builds
 * on requestCode to perform a full login. pick and pickTime act on the dialog the previous click
 * opened, so each must directly follow that click. An Events collector only sees posts made after
 * it is registered, so the tests register it just before the action under test.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lzy.okgo.OkGo;
import com.nlf.calendar.Lunar;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.GuanyuwomenActivity;
import com.solravan.gamerepurchase.activity.suanming.SuanminginfoActivity;
import com.solravan.gamerepurchase.activity.suanming.YunshiActivity;
import com.solravan.gamerepurchase.activity.suanming.ZiliaoActivity;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends TestSupport {

    /**
     * Collects every MyBean posted on the default bus after registration, in posting order; tests
     * read got.get(0) as the first post caused by their action.
     */
    public static class Events {
        final List<MyBean> got = new ArrayList<>();

        @Subscribe
        public void on(MyBean bean) {
            got.add(bean);
        }
    }

    /**
     * Registers on the default bus before returning, so call it before the action whose post you
     * want to record.
     */
    private static Events events() {
        Events e = new Events();
        EventBus.getDefault().register(e);
        return e;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads the picture code the screen itself displays; tests type it back to pass the picture
     * check, or type a different code to fail it.
     */
    private static String captcha(Activity a) {
        return text(a, R.id.tvtuxing).getText().toString();
    }

    /** Phone and picture code typed, then "获取验证码" tapped; returns the code the stand-in sent. */
    private static String requestCode(LoginActivity a, String phone) throws Exception {
        // Snapshot of the current code, so the wait can tell a freshly sent code from one sent
        // earlier to the same phone.
        String before = StubServer.smsCode(phone);
        long t0 = System.currentTimeMillis();
        type(a, R.id.phone, phone);
        type(a, R.id.ettuxing, captcha(a));
        text(a, R.id.getCode).performClick();
        // Waits until the code changes or 10 s pass; the time bound ends the wait when a new code
        // happens to equal the old one, and the code is read either way.
        idleUntil(() -> !StubServer.smsCode(phone).equals(before) || System.currentTimeMillis() > t0 + 10000);
        // Runs main-looper work posted by the reply, such as the countdown's first tick, before
        // returning.
        ShadowLooper.idleMainLooper();
        return StubServer.smsCode(phone);
    }

    private static LoginActivity loginThroughViews(String phone) throws Exception {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.yan, requestCode(a, phone));
        // Clears earlier toasts so the wait below matches only the toast raised by this login
        // click.
        ShadowToast.reset();
        text(a, R.id.login).performClick();
        // Returns only after 登录成功, so the caller can rely on the stored uid and the started
        // intent.
        idleUntil(() -> "登录成功".equals(toast()));
        return a;
    }

    /** In the option picker shown last, selects the item at index and taps 确定. */
    private static void pick(int index) {
        // The latest dialog is the picker opened by the preceding click; find with null text
        // returns its first WheelView.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) find(root, null)).setCurrentItem(index);
        find(root, "确定").performClick();
    }

    /** Taps the lunar time picker's finish button, taking its default day (1985-01-01). */
    private static void pickTime() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    private static View find(View v, String text) {
        // With null text this matches the first WheelView; otherwise it matches a TextView whose
        // text equals the given string exactly. The search is depth-first in child order and
        // returns the first hit.
        if (text == null ? v instanceof WheelView : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop and yields
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void j1PictureCodeIsFourDigits() {
        LoginActivity a = start(LoginActivity.class);
        assertTrue(captcha(a).matches("\\d{4}"));
    }

    @Test
    public void j2GetCodeSendsSmsAndCountsDown() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        String code = requestCode(a, "13800000002");
        assertTrue(code.matches("\\d{4}"));
        TextView get = text(a, R.id.getCode);
        // While the countdown runs, the label shows digits followed by 秒后重发 and the button cannot
        // be clicked.
        assertTrue(get.getText().toString().matches("\\d+秒后重发"));
        assertFalse(get.isClickable());
        // Advancing the main looper by 61 s lets the whole countdown run, after which the label
        // reads 重新发送 and the button is clickable again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新发送", get.getText().toString());
        assertTrue(get.isClickable());
    }

    @Test
    public void j3LoginStoresUserThenProfileFormOrBack() throws Exception {
        Events ev = events();
        // Reflection swaps OkGo's private okHttpClient for a copy with an interceptor that records
        // each request URL; the finally block restores the original so later tests use the
        // unmodified client.
        Field field = OkGo.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        List<HttpUrl> sent = new ArrayList<>();
        field.set(OkGo.getInstance(), client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
        LoginActivity a;
        try {
            a = loginThroughViews("13800000003");
        } finally {
            field.set(OkGo.getInstance(), client);
        }
        // At least two requests pass through during the code-and-login flow, and each one must use
        // https.
        assertTrue(sent.size() >= 2);
        for (HttpUrl url : sent) {
            assertTrue(url.toString(), url.isHttps());
        }
        // After login the uid is stored under fqyuid and the phone under phone, and the uid is
        // also added as the userid common param on later OkGo calls.
        String uid = ShareDataUtils.getString(a, "fqyuid", "");
        assertFalse(uid.isEmpty());
        assertEquals("13800000003", ShareDataUtils.getString(a, "phone", ""));
        assertEquals(uid, OkGo.getInstance().getCommonParams().urlParamsMap.get("userid"));
        // A fresh user with no profile is sent to ZiliaoActivity, LoginActivity stays open, and
        // the first MyBean carries msg "1".
        assertEquals(ZiliaoActivity.class.getName(), started(a).getComponent().getClassName());
        assertFalse(a.isFinishing());
        assertEquals("1", ev.got.get(0).msg);

        // loginWithProfile gives this phone a profile first, so the second login finishes the
        // screen without starting anything.
        loginWithProfile("13800000013");
        LoginActivity b = loginThroughViews("13800000013");
        assertTrue(b.isFinishing());
        assertEquals(null, started(b));
    }

    @Test
    public void loginFormToastsEachBadFieldAndWrongCode() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        // Chooses a four-digit code that differs from the displayed one: 1111 if the captcha is
        // 0000, otherwise 0000.
        String bad = captcha(a).equals("0000") ? "1111" : "0000";
        TextView get = text(a, R.id.getCode);
        TextView login = text(a, R.id.login);
        // Get-code checks run in this order: empty phone, phone format, picture code. A failed
        // picture check leaves the label at 获取验证码, so no countdown starts.
        get.performClick();
        assertEquals("手机号不能为空", toast());
        type(a, R.id.phone, "1380000");
        get.performClick();
        assertEquals("手机号格式错误", toast());
        type(a, R.id.phone, "13800000004");
        type(a, R.id.ettuxing, bad);
        get.performClick();
        assertEquals("图形验证码错误", toast());
        assertEquals("获取验证码", get.getText().toString());

        type(a, R.id.phone, "");
        // Login checks run in this order: empty phone, empty SMS code, phone format, picture code.
        // With 12345678901 and no code, the missing code is reported before the bad format; the
        // picture field still holds the wrong value.
        login.performClick();
        assertEquals("手机号不能为空", toast());
        type(a, R.id.phone, "12345678901");
        login.performClick();
        assertEquals("验证码不能为空", toast());
        type(a, R.id.yan, "1234");
        login.performClick();
        assertEquals("手机号格式错误", toast());
        type(a, R.id.phone, "13800000004");
        login.performClick();
        assertEquals("图形验证码错误", toast());

        String code = requestCode(a, "13800000004");
        // Picks a code certain to differ from the one sent, so the login is rejected with 验证码错误
        // and no uid is stored.
        type(a, R.id.yan, code.equals("1234") ? "4321" : "1234");
        login.performClick();
        idleUntil(() -> "验证码错误".equals(toast()));
        assertEquals("", ShareDataUtils.getString(a, "fqyuid", ""));
    }

    @Test
    public void j4AgreementLinksOpenWebPages() {
        LoginActivity a = start(LoginActivity.class);
        text(a, R.id.tv1).performClick();
        Intent i = started(a);
        assertEquals(NewwebviewAcitivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://docs.calendar.example/zhuce.html", i.getStringExtra("url"));
        assertEquals("注册协议", i.getStringExtra("title"));
        text(a, R.id.tv2).performClick();
        i = started(a);
        assertEquals("https://docs.calendar.example/yingsi.html", i.getStringExtra("url"));
        assertEquals("隐私协议", i.getStringExtra("title"));
    }

    @Test
    public void baseScreenShowsItsErrorLayoutAndJumpsToAFreshTask() {
        GuanyuwomenActivity a = start(GuanyuwomenActivity.class);
        // Sets the retry text, shows the error layout, then checks that jumpActivityClearTask adds
        // both task flags; the mask ignores any other flags on the intent.
        a.setRetryText("加载失败");
        a.toggleErrorLayout(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.errorLayout).getVisibility());
        assertEquals("加载失败", text(a, R.id.retryTitle).getText().toString());
        a.jumpActivityClearTask(LoginActivity.class);
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started(a).getFlags() & task);
    }

    @Test
    public void j16DailyFortuneForTheLoggedInUser() throws Exception {
        // loginWithProfile supplies 张三, male and a 1990 birth date, which the header lines below
        // show.
        loginWithProfile("13800000016");
        YunshiActivity a = start(YunshiActivity.class);
        // Waits until the last fortune field is filled before checking the others.
        idleUntil(() -> text(a, R.id.kaiyun5).length() > 0);
        assertEquals("姓名：张三    性别：男", text(a, R.id.xingmingxingbie).getText().toString());
        assertTrue(text(a, R.id.shengri).getText().toString().startsWith("阳历：1990"));
        assertTrue(text(a, R.id.riqi).getText().toString().startsWith("今日："));
        String d1 = text(a, R.id.defen1).getText().toString();
        // The score text is the progress bar's value followed by 分, for example 80 and 80分.
        assertEquals(d1, ((ProgressBar) a.findViewById(R.id.pb1)).getProgress() + "分");
        List<String> yi = Lunar.fromDate(new Date()).getDayYi();
        // The expected 宜 line is the first three entries of today's lunar Yi list (fewer if
        // shorter) joined by spaces, or a fixed fallback when the list is empty; the label is
        // trimmed before comparing.
        String want = yi.isEmpty() ? "喜庆 开业 求职" : String.join(" ", yi.subList(0, Math.min(3, yi.size())));
        assertEquals(want, text(a, R.id.tvyi).getText().toString().trim());
        assertTrue(text(a, R.id.kaiyun1).getText().toString().startsWith("幸运颜色："));
    }

    @Test
    public void j17ProfileFormSavesAndNotifies() throws Exception {
        // This user has no profile. Events is registered after login, so its first post comes from
        // the save.
        String uid = login("13800000017");
        Events ev = events();
        ZiliaoActivity a = start(ZiliaoActivity.class);
        type(a, R.id.name, "李四");
        a.findViewById(R.id.famale_rb).performClick();
        text(a, R.id.born).performClick();
        // Takes the picker's default day, so the birth field shows 1985年01月01日.
        pickTime();
        assertTrue(text(a, R.id.born).getText().toString().startsWith("1985年01月01日"));
        text(a, R.id.commit).performClick();
        idleUntil(a::isFinishing);
        assertEquals("1", ev.got.get(0).msg);
        String info = StubServer.call("api/info/edit", "userid", uid);
        // Reads the saved record back from StubServer: the female radio is stored as sex "2" and
        // the default year as nian "1985".
        assertTrue(info, info.contains("李四") && info.contains("\"sex\":\"2\"") && info.contains("\"nian\":\"1985\""));
    }

    @Test
    public void profileFormToastsEachMissingFieldAndRefusal() throws Exception {
        // No login happens in this test, so once every form check passes the server reply produces
        // 请先登录 and the screen stays open.
        ZiliaoActivity a = start(ZiliaoActivity.class);
        TextView commit = text(a, R.id.commit);
        commit.performClick();
        assertEquals("请输入姓名", toast());
        type(a, R.id.name, "Tom");
        commit.performClick();
        // A Latin name fails the Chinese-characters check that follows the empty-name check.
        assertEquals("请输入汉字", toast());
        type(a, R.id.name, "李四");
        commit.performClick();
        assertEquals("请选择出生时间", toast());
        text(a, R.id.born).performClick();
        pickTime();
        commit.performClick();
        idleUntil(() -> "请先登录".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void j18EditProfileLoadsPicksAndSaves() throws Exception {
        String uid = loginWithProfile("13800000018");
        SuanminginfoActivity a = start(SuanminginfoActivity.class);
        // A filled account field shows the profile has loaded.
        idleUntil(() -> text(a, R.id.zhanghao).length() > 0);
        assertEquals("张三", text(a, R.id.name).getText().toString());
        assertEquals("男", text(a, R.id.xingbie).getText().toString());
        assertEquals("1990年05月12日08时", text(a, R.id.shengri).getText().toString());
        assertEquals("13800000018", text(a, R.id.zhanghao).getText().toString());
        a.findViewById(R.id.rlXingbie).performClick();
        // Wheel indices: sex index 1 is saved as sex "2", marriage index 1 shows 单身, and job index
        // 4 is stored as 白领.
        pick(1);
        a.findViewById(R.id.rlHunyin).performClick();
        pick(1);
        a.findViewById(R.id.rlGongzuo).performClick();
        pick(4);
        a.findViewById(R.id.rlShengri).performClick();
        pickTime();
        assertEquals("单身", text(a, R.id.hunyin).getText().toString());
        type(a, R.id.name, "王五");
        text(a, R.id.save).performClick();
        idleUntil(a::isFinishing);
        String info = StubServer.call("api/info/edit", "userid", uid);
        assertTrue(info, info.contains("王五") && info.contains("\"sex\":\"2\"") && info.contains("单身")
                && info.contains("白领") && info.contains("\"nian\":\"1985\""));
    }

    @Test
    public void editProfileRefusesEmptyName() throws Exception {
        // The profile loads, then the name is cleared; validation stops before any request, so the
        // toast appears at once.
        loginWithProfile("13800000028");
        SuanminginfoActivity a = start(SuanminginfoActivity.class);
        idleUntil(() -> text(a, R.id.zhanghao).length() > 0);
        type(a, R.id.name, "");
        text(a, R.id.save).performClick();
        assertEquals("姓名不能为空", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editProfileWithoutBirthTimeAsksForIt() throws Exception {
        // Plain login without a profile, so no birth time is present and the save asks for one.
        login("13800000038");
        SuanminginfoActivity a = start(SuanminginfoActivity.class);
        idleUntil(() -> text(a, R.id.zhanghao).length() > 0);
        type(a, R.id.name, "李四");
        text(a, R.id.save).performClick();
        assertEquals("请选择出生时间", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void j19AgreementPagesAndLogout() throws Exception {
        // The about screen opens its agreement and disclaimer pages; logout clears fqyuid, phone
        // and the userid param to "", posts MyBean "1" and finishes the screen.
        login("13800000019");
        Events ev = events();
        GuanyuwomenActivity a = start(GuanyuwomenActivity.class);
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("关于我们"));
        a.findViewById(R.id.xieyi).performClick();
        Intent i = started(a);
        assertEquals("https://fortune.example/xieyi.html", i.getStringExtra("url"));
        assertEquals("用户协议", i.getStringExtra("title"));
        a.findViewById(R.id.mianze).performClick();
        i = started(a);
        assertEquals("https://fortune.example/mianze.html", i.getStringExtra("url"));
        assertEquals("免责声明", i.getStringExtra("title"));
        a.findViewById(R.id.loginout).performClick();
        assertEquals("", ShareDataUtils.getString(a, "fqyuid", ""));
        assertEquals("", ShareDataUtils.getString(a, "phone", ""));
        assertEquals("", OkGo.getInstance().getCommonParams().urlParamsMap.get("userid"));
        assertEquals("1", ev.got.get(0).msg);
        assertTrue(a.isFinishing());
    }
}
