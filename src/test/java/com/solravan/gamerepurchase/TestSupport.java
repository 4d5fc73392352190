package com.solravan.gamerepurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the app's tests: starts the stand-in server once per JVM, gives every test a fresh process state
 * (EventBus, OkGo's common userid), waits for OkGo's callbacks on the main looper, and reads the screen.
 * Conscrypt is off so that https goes through the JVM's TLS, which trusts the stand-in's certificate.
 * The stand-in server's classes stay outside Robolectric's sandboxes, so that every test class sees one server.
 */
@RunWith(TestSupport.Runner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class TestSupport {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").build();
        }
    }

    @Before
    public void freshProcess() throws Exception {
        StubServer.ensureStarted();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        HttpParams params = new HttpParams();
        params.put("userid", "");
        OkGo.getInstance().addCommonParams(params);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (advancing its clock in small steps) until the condition holds, for at most 15 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** True once no request is in flight and every answer's callback has run on the main looper. */
    public static boolean answered() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper for the given time of its clock, letting network callbacks arrive meanwhile. */
    public static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Logs in as LoginActivity does on success (SMS code from the stand-in, stored uid, common param). */
    public static String login(String phone) throws Exception {
        StubServer.call("api/user/sms", "phone", phone);
        String body = StubServer.call("api/user/login", "phone", phone, "yzm", StubServer.smsCode(phone));
        String userid = new JSONObject(body).getJSONObject("data").getString("userid");
        ShareDataUtils.setString(context(), "fqyuid", userid);
        ShareDataUtils.setString(context(), "phone", phone);
        HttpParams params = new HttpParams();
        params.put("userid", userid);
        OkGo.getInstance().addCommonParams(params);
        return userid;
    }

    /** Logs in and fills the profile (name, sex, solar birth time) as the profile form saves it. */
    public static String loginWithProfile(String phone) throws Exception {
        String userid = login(phone);
        StubServer.call("api/info/edit", "userid", userid, "name", "张三", "sex", "1",
                "nian", "1990", "yue", "05", "ri", "12", "shi", "08");
        return userid;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity that the given one started last (null if none), as an Intent. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the pay dialog with the given view, leaves the screen, and checks that the dialog's countdown stopped. */
    public static void countdownStopsWhenLeft(ActivityController<? extends Activity> screen, int opens) throws Exception {
        screen.get().findViewById(opens).performClick();
        TextView time = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.time);
        idleUntil(() -> time.length() > 0);
        screen.pause().stop().destroy();
        String left = time.getText().toString();
        idle(2000);
        org.junit.Assert.assertEquals(left, time.getText().toString());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
