/*
 * Runs a phone-number login screen backed by SMS codes. At creation it makes a four-digit
 * on-screen code that the user must type back before an SMS can be requested or a login sent. The
 * "get code" button checks the phone number and that typed code, then calls sendSms, which starts
 * a 60-second countdown that locks the button while it posts the SMS request. The login button
 * repeats the checks and posts phone, SMS code, timestamp and signature. A server reply of "200"
 * stores the user id and phone in shared preferences and makes the user id a common OkGo
 * parameter. It then opens the profile screen or closes this one, and broadcasts MyBean("1") on
 * EventBus.
 */
package com.solravan.gamerepurchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.suanming.ZiliaoActivity;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private because the generated LoginActivity_ViewBinding assigns them
 * directly. They stay null until ButterKnife.bind runs in onCreate.
 */
public class LoginActivity extends Activity {
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.yan)
    EditText yan;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.number_code)
    TextView numberCode;
    @BindView(R.id.number_refresh)
    TextView numberRefresh;
    @BindView(R.id.number_et)
    EditText numberEt;
    @BindView(R.id.number_cancel)
    TextView numberCancel;
    @BindView(R.id.number_confirm)
    TextView numberConfirm;
    @BindView(R.id.login_number_code)
    FrameLayout loginNumberCode;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.tuxx)
    ImageView mTuxx;
    @BindView(R.id.ettuxing)
    EditText mEttuxing;
    @BindView(R.id.tvtuxing)
    TextView mTvtuxing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before the next line, because mTvtuxing and every listener target
        // below are null until it runs.
        ButterKnife.bind(this);
         // The on-screen code is assigned only here, so it stays the same for the life of this
         // activity instance; the refresh button does not change it.
         tuxing = randomCode();
        mTvtuxing.setText(tuxing);
        // The total is 60000 ms with one tick every 1000 ms, so the button label counts down from
        // about 59 seconds. It has to exist before any click reaches sendSms, which calls
        // time.start() without a null check.
        time = new TimeCount(60000, 1000);
        // Refresh shows the number-code overlay and fills numberCode from the server through
        // getCode().
        numberRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        numberCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the overlay that getCode() made visible.
                loginNumberCode.setVisibility(View.GONE);
            }
        });
        numberConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The checks run in order and stop at the first failure: empty phone, length other than
        // 11, then the on-screen code. Example: "1380013800" has 10 characters, so the user sees
        // the format toast and no SMS request is sent.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phone.getText().toString().equals("")){
                    Toast.makeText(LoginActivity.this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if (phone.getText().toString().length()!=11){
                        Toast.makeText(LoginActivity.this,"手机号格式错误",Toast.LENGTH_SHORT).show();
                    }else {
                        // This is an exact string comparison, so a trailing space or a missing
                        // leading zero (for example "472" against "0472") counts as a mismatch.
                        if (mEttuxing.getText().toString().equals(tuxing)){
                            sendSms(phone.getText().toString());
                        }else {
                            Toast.makeText(LoginActivity.this,"图形验证码错误",Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login checks run in this order: empty phone, empty SMS code, phone format
                // through ShareDataUtils.isTelPhoneNumber, then the on-screen code. Each failure
                // shows its own toast and sends nothing.
                if (phone.getText().toString().equals("")){
                    Toast.makeText(LoginActivity.this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if (yan.getText().toString().equals("")){
                        Toast.makeText(LoginActivity.this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    }else {
                        if (ShareDataUtils.isTelPhoneNumber(phone.getText().toString())){
                            if (mEttuxing.getText().toString().equals(tuxing)){
                                // The millisecond timestamp goes out as "timestemp" and is also
                                // the first part of the MD5 input for "sign". Both must use this
                                // same string for the pair to match.
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                OkGo.<String>post("https://api.calendar.example/api/user/login.html").tag(this)
                                        .params("timestemp",timestamp)
                                        .params("sign", BaseUtils.getMD5(timestamp+"YOUR_SIGN_SALT"))
                                        .params("phone",phone.getText().toString())
                                        .params("yzm",yan.getText().toString())
                                        .params("extra","安-万年历纪念版")
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                final String json = response.body();
                                                try {
                                                    JSONObject jsonObject=new JSONObject(json);
                                                    // The code is compared as the string "200". A reply
                                                    // missing "code", "data", "userid" or "iscomplate"
                                                    // throws JSONException, which is only printed, so
                                                    // the user sees no feedback.
                                                    if (jsonObject.getString("code").equals("200")){
                                                        BaseUtils.toast(LoginActivity.this,jsonObject.getString("msg"));
                                                        String data=jsonObject.getString("data");
                                                        // "data" holds a nested JSON object that is read as
                                                        // a string and then parsed again.
                                                        JSONObject jsonObject1=new JSONObject(data);
                                                        // The user id is stored under key "fqyuid".
                                                        // NewjihuadetailsActivity reads the same key when it
                                                        // creates a plan.
                                                        ShareDataUtils.setString(LoginActivity.this,"fqyuid",jsonObject1.getString("userid"));
                                                        ShareDataUtils.setString(LoginActivity.this,"phone",phone.getText().toString());
                                                        // The stored id is read back and registered as a
                                                        // common parameter, so later OkGo requests carry
                                                        // "userid" automatically.
                                                        HttpParams httpParams = new HttpParams();
                                                        httpParams.put("userid", ShareDataUtils.getString(LoginActivity.this, "fqyuid", ""));
                                                        OkGo.getInstance().init(LoginActivity.this.getApplication()).addCommonParams(httpParams);

                                                        // When "iscomplate" is "0", the profile screen opens
                                                        // and this activity is not finished, so it stays on
                                                        // the back stack. Any other value closes it.
                                                        if (jsonObject1.getString("iscomplate").equals("0")){
                                                            //去填资料
                                                            Intent intent=new Intent();
                                                            intent.setClass(LoginActivity.this, ZiliaoActivity.class);
                                                            startActivity(intent);

                                                        }else {
                                                            //不去填写资料
                                                            finish();
                                                        }
                                                        // Posted after either branch, so subscribers hear
                                                        // about every successful login.
                                                        EventBus.getDefault().post(new MyBean("1"));
                                                    }else {
                                                        BaseUtils.toast(LoginActivity.this,jsonObject.getString("msg"));
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }else {
                                Toast.makeText(LoginActivity.this,"图形验证码错误",Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            Toast.makeText(LoginActivity.this,"手机号格式错误",Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
        // Both agreement links open NewwebviewAcitivity with "url" and "title" extras and differ
        // only in the page and title.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LoginActivity.this, NewwebviewAcitivity.class);
                intent.putExtra("url","https://docs.calendar.example/zhuce.html");
                intent.putExtra("title","注册协议");
                startActivity(intent);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(LoginActivity.this, NewwebviewAcitivity.class);
                intent.putExtra("url","https://docs.calendar.example/yingsi.html");
                intent.putExtra("title","隐私协议");
                startActivity(intent);

            }
        });

    }

    /**
     * Set in onCreate and nulled in onDestroy after it is cancelled.
     */
    TimeCount time;
    /**
     * Holds the four-digit code shown in mTvtuxing that the user must retype.
     */
    private String tuxing;

    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the count ends, the button is labelled "resend" and becomes clickable again.
            getCode.setText("重新发送");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is switched off on every tick, so the button stays locked for the whole
            // countdown.
            getCode.setClickable(false);
            // Integer division truncates the value, for example 59400 ms shows as 59.
            getCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls from touching views after the activity is
        // destroyed.
        if(time!=null){
            time.cancel();
            time=null;
        }
    }

    /**
     * 获取验证码
     */

    private void getCode() {

        String phoenNumb=phone.getText().toString();

        // TextUtils.isEmpty treats both null and "" as empty, and the method returns before the
        // overlay is shown.
        if(TextUtils.isEmpty(phoenNumb)){

            BaseUtils.toast(this,"请输入手机号");

            return;

        }



        // The overlay appears before the request returns, so numberCode keeps its old text until
        // the reply arrives.
        loginNumberCode.setVisibility(View.VISIBLE);

        Map<String,Object> map=new HashMap<>();

        // Parameters go into a map through DXEApplication's put helper and are sent in the form
        // returned by encryptionParm, not as plain fields.
        DXEApplication.mInstance().put(map,"phone",phone.getText().toString());



        OkGo.<String>post("https://www.shop.example/ShopV2/UserInfo/getCode.html")

                .params(DXEApplication.mInstance().encryptionParm(map))

                .tag(this)

                .execute(new StringCallback() {

                    @Override

                    public void onSuccess(Response<String> response) {

                        final String json = response.body();

                        try {

                            JSONObject jsonObject=new JSONObject(json);



                            // The reply's "data" field is shown as-is in numberCode. A missing
                            // field throws JSONException, which is only printed.
                            String code=jsonObject.getString("data");



                            numberCode.setText(code);



                        } catch (JSONException e) {

                            e.printStackTrace();

                        }



                    }



                });



    }

    public void sendSms(String phone) {
        // The countdown starts before the request goes out, so the button locks whether or not the
        // SMS request succeeds.
        time.start();

        String timestamp = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("https://api.calendar.example/api/user/sms.html")
                .tag(this)
                .params("timestemp",timestamp)
                .params("sign", BaseUtils.getMD5(timestamp+"YOUR_SIGN_SALT"))
                .params("phone",phone)
                .params("qianming","万年历纪念版")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String json = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Builds the code from four independent digits. Math.random() * 10 lies in [0, 10), and
     * truncating it to int gives 0 to 9. Leading zeros are kept, so "0472" is possible and the
     * length is always 4.
     */
    private String randomCode() {
        // 验证码
        String strRand = "";
        // 验证码的字符是0~9的随机数
        for (int i = 0; i < 4; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }

        return strRand;
    }
}
