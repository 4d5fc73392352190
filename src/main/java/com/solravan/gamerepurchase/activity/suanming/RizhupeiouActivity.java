/*
 * Shows four server-supplied text lines for one task id behind a pay lock, and polls until the pay
 * flag changes. On start, one request fetches price, title and link values and then triggers the
 * text load, while a separate request reads the pay flag that controls the lock icon and the
 * commit row. When the flag is "0", tapping the commit row opens a bottom dialog that counts down
 * to the next midnight and lets the user pick one of two payment rows. Commit opens a web page
 * with the chosen link and starts a one-second timer. Each tick queries the pay flag on the main
 * thread until it leaves "0", which stops the timer and moves on to FuqiyuanfenActivity.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.eventbusbean.RefreshhehunBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.dialog.FangqizhifuDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RizhupeiouActivity extends BaseActivity{

    /**
     * Held as a field so that the close handler, which passes it to FangqizhifuDialog, and the
     * commit handler act on the same instance; showPaydialog replaces it on every call.
     */
    Dialog bottomDialog;
    /**
     * Sent with every task-scoped request and forwarded to FuqiyuanfenActivity in the bundle.
     */
    private String taskid;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.line1)
    TextView mLine1;
    @BindView(R.id.line2)
    TextView mLine2;
    @BindView(R.id.line3)
    TextView mLine3;
    @BindView(R.id.line4)
    TextView mLine4;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rizhupeiou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the content view; those fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        taskid = getIntent().getStringExtra("taskid");
        toggleBaseHeader(false);
        // getData is started only from this success callback, so the four text lines load after
        // the price and link values arrive. A JSON error at any key skips getData entirely.
        OkGo.<String>post("https://suanming.example/api/prepay/payinfo.html")
                .params("taskid", taskid)
                .params("type", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // "data" is read as a string and parsed a second time, which works
                            // whether the server sends a nested object or an encoded JSON string.
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            linkS = jsonObjectData.getString("link");
                            oldpriceS = jsonObjectData.getString("oldprice");
                            priceS = jsonObjectData.getString("price");
                            refererS = jsonObjectData.getString("referer");
                            subtitleS = jsonObjectData.getString("subtitle");
                            titleS = jsonObjectData.getString("title");
                            // linkSWX comes from "link_ali" and linkS from "link"; the commit
                            // handler chooses between them by mIsZfb.
                            linkSWX = jsonObjectData.getString("link_ali");
                            getData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs alongside the request above, and the two responses can arrive in either order.
        getPayresult();
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ispay holds whatever the latest pay-status response wrote. Exactly "0" opens the
                // payment dialog; any other value goes straight to FuqiyuanfenActivity with the
                // task id.
                if(ispay.equals("0")){
                    showPaydialog();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid",taskid);
                    jumpActivity(FuqiyuanfenActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Filled by the payinfo success callback and read by showPaydialog, so the dialog shows
     * whatever values have arrived by the time it opens.
     */
    private String linkS, oldpriceS, priceS, refererS, subtitleS, titleS, linkSWX;
    /**
     * Written by both getPayresult and getPayforResult.
     */
    String ispay;

    /**
     * A single pay-status check when the screen opens, used only to set ispay and the lock icon;
     * the repeated polling lives in getPayforResult.
     */
    private void getPayresult() {
        OkGo.<String>post("https://suanming.example/api/prepay/payresult.html")
                .params("taskid", taskid)
                .params("type", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            ispay = jsonObjectData.getString("ispay");
                            if (ispay.equals("0")) {
                                mLock.setVisibility(View.VISIBLE);
                            }else {
                                mLock.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The loading dialog is dismissed in both onSuccess and onError. A JSON failure after the
     * dismiss leaves the four lines unchanged.
     */
    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://suanming.example/api/hehun/peiou.html")
                .params("taskid", taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String boy = jsonObjectData.getString("boy");
                            JSONObject jsonObjectBoy = new JSONObject(boy);
                            // The four-space prefix indents the first line of each text block.
                            mLine1.setText("    " + jsonObjectBoy.getString("peiou"));
                            mLine2.setText("    " + jsonObjectBoy.getString("shihe"));
                            String girl = jsonObjectData.getString("girl");
                            JSONObject jsonObjectGirl = new JSONObject(girl);
                            mLine3.setText("    " + jsonObjectGirl.getString("peiou"));
                            mLine4.setText("    " + jsonObjectGirl.getString("shihe"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 0 selects the rlZfb row and the "link_ali" URL; 1 selects the rlWx row and the "link" URL.
     * The value is kept across dialog openings until a channel response or a row tap changes it.
     */
    private int mIsZfb = 0;
    private void showPaydialog() {
        MobclickAgent.onEvent(RizhupeiouActivity.this,"bazihehun-PaymentPopupShow");
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Full screen width by 370 dp, converted through BaseUtils.dip2px and pinned to the bottom
        // edge of the window.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = BaseUtils.dip2px(this,370);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView close = (ImageView)contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the close icon does not dismiss the sheet itself; it hands bottomDialog
                // to FangqizhifuDialog.
                FangqizhifuDialog fangqizhifuDialog = new FangqizhifuDialog(RizhupeiouActivity.this,bottomDialog);
                fangqizhifuDialog.show();
            }
        });
        TextView xianjia = (TextView)contentView.findViewById(R.id.xianjia);
        TextView yuanjia = (TextView)contentView.findViewById(R.id.yuanjia);
        TextView title = (TextView)contentView.findViewById(R.id.title);
        TextView subtitle = (TextView)contentView.findViewById(R.id.subtitle);
        TextView commit = (TextView)contentView.findViewById(R.id.commit);
        // Kept in a field so that update_thread can write the countdown into it.
        time = (TextView)contentView.findViewById(R.id.time);
        ImageView rlZfb = (ImageView)contentView.findViewById(R.id.rlZfb);
        ImageView rlWx = (ImageView)contentView.findViewById(R.id.rlWx);
        LinearLayout llall = (LinearLayout)contentView.findViewById(R.id.llall);
        RelativeLayout rl1 = (RelativeLayout)contentView.findViewById(R.id.rl1);
        RelativeLayout rl2 = (RelativeLayout)contentView.findViewById(R.id.rl2);
        // Sent each time the dialog opens and decides which payment rows show. For example, ali
        // "0" and weixin "1" hide rl1, mark rlWx as chosen and set mIsZfb to 1, so commit uses
        // linkS. Values other than "0" or "1" match no branch and leave the inflated views and
        // mIsZfb as they were.
        OkGo.<String>post("https://suanming.example/api/default/zhifu.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String ali = jsonObjectData.getString("ali");
                            String weixin  = jsonObjectData.getString("weixin");
                            if(ali.equals("1") && weixin.equals("1")){
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                rlWx.setImageResource(R.drawable.icon_unchoose);
                                mIsZfb = 0;
                            }
                            if(ali.equals("0") && weixin.equals("1")){
                                rl1.setVisibility(View.GONE);
                                rl2.setVisibility(View.VISIBLE);
                                rlWx.setImageResource(R.drawable.icon_ischoose);
                                mIsZfb = 1;
                            }
                            if(ali.equals("1") && weixin.equals("0")){
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.GONE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                mIsZfb = 0;
                            }

                            // With both channels off, the commit button and the choice rows are
                            // hidden, so no payment page can be opened from this dialog.
                            if(ali.equals("0") && weixin.equals("0")){
                                commit.setVisibility(View.GONE);
                                llall.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


        title.setText(titleS);
        subtitle.setText(subtitleS);
        xianjia.setText("￥" + priceS);
        yuanjia.setText("原价 ￥" + oldpriceS);
        // The countdown restarts from the next midnight on every opening. Removing the pending
        // tick first stops a reopened dialog from running two runnables that would each subtract a
        // second per tick.
        leftTime = getTomorrowZeroSeconds();
        handler.removeCallbacks(update_thread);
        handler.postDelayed(update_thread, 1000);

        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row only acts when the other row is selected, so tapping the row that is
                // already chosen does nothing; the rlWx handler mirrors this.
                if (mIsZfb == 0) {
                    return;
                } else {
                    mIsZfb = 0;
                    rlZfb.setImageResource(R.drawable.icon_ischoose);
                    rlWx.setImageResource(R.drawable.icon_unchoose);
                }
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsZfb == 0) {
                    mIsZfb = 1;
                    rlZfb.setImageResource(R.drawable.icon_unchoose);
                    rlWx.setImageResource(R.drawable.icon_ischoose);
                } else {
                    return;
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(RizhupeiouActivity.this, NewwebviewAcitivity.class);
                if(mIsZfb == 0 ){
                    intent.putExtra("url",linkSWX);
                }else {
                    intent.putExtra("url",linkS);
                }
                MobclickAgent.onEvent(RizhupeiouActivity.this,"bazihehun_PaymentPopup_paybuttonClick");
                intent.putExtra("title", "");
                startActivity(intent);
                // The null check keeps a single timer across repeated commits. Its first tick
                // comes after one second, then one every second until payment succeeds or
                // onDestroy cancels it.
                if(timer == null){
                    timer = new Timer();
                    task = new Task();
                    timer.schedule(task, 1 * 1000, 1 * 1000);
                }

            }
        });
        bottomDialog.show();
    }

    TextView time;
    long leftTime;
    /**
     * Only message 1, sent when the countdown runs out, has an effect: it zeroes leftTime and
     * drops any pending tick. Other what values are ignored.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    Handler handler = new Handler();
    /**
     * Decrements before checking. From leftTime 2, the first tick shows "0:0:01" and the next
     * reaches 0 and sends the stop message, so "0:0:00" is never displayed.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                String s = formatLongToTimeStr(leftTime);
                time.setText(s);
                handler.postDelayed(this, 1 * 1000);
            } else {

                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);

            }
        }
    };

    /**
     * Splits seconds into hours, minutes and seconds, zero-padding only the seconds. For example,
     * 3725 gives minute 62 and second 5, then hour 1 and minute 2, which prints "1:2:05". Hours
     * never wrap.
     */
    public String formatLongToTimeStr(Long l) {
        String strtime = null;
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (second < 10) {
            strtime = hour + ":" + minute + ":0" + second;
        } else {
            strtime = hour + ":" + minute + ":" + second;
        }

        return strtime;
    }

    /**
     * Measures the time left until the local midnight that starts the next calendar day. At
     * 22:30:00.000 it returns 5400. The integer division drops partial seconds, so 22:30:00.600
     * returns 5399.
     */
    public static long getTomorrowZeroSeconds() {
        long current = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long tomorrowzero = calendar.getTimeInMillis();
        long tomorrowzeroSeconds = (tomorrowzero - current) / 1000;
        return tomorrowzeroSeconds;
    }

    Timer timer;
    TimerTask task;

    /**
     * Runs on the Timer's own thread and posts the request to handler, which was created with the
     * activity on the main thread, so getPayforResult and its view updates start from the main
     * thread.
     */
    public class Task extends TimerTask {

        @Override
        public void run() {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    getPayforResult();
                }
            });
        }
    }

    /**
     * When the flag leaves "0", this stops the timer, finishes the web page through
     * NewwebviewAcitivity.instance, hides the lock, posts RefreshhehunBean("1") on EventBus, shows
     * a toast and opens FuqiyuanfenActivity. While the flag is still "0", it sends another request
     * right away, and the timer keeps adding one request per tick. A response that is not a
     * success ends only that chain, because the timer keeps running.
     */
    private void getPayforResult() {
        OkGo.<String>post("https://suanming.example/api/prepay/payresult.html")
                .params("taskid", taskid)
                .params("type", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            ispay = jsonObjectData.getString("ispay");
                            if (!ispay.equals("0")) {
                                if(timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                if(task != null){
                                    task.cancel();
                                    task = null;
                                }
                                NewwebviewAcitivity.instance.finish();
                                mLock.setVisibility(View.GONE);
                                EventBus.getDefault().post(new RefreshhehunBean("1"));
                                showToast("支付成功");
                                // Skips opening FuqiyuanfenActivity when it is already the top
                                // activity, so a second copy is not stacked on it.
                                boolean foreground = isForeground(RizhupeiouActivity.this, "FuqiyuanfenActivity");
                                if(!foreground){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("taskid",taskid);
                                    jumpActivity(FuqiyuanfenActivity.class,bundle);
                                }
                            } else {
                                getPayforResult();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops the countdown and the timer, so that no further tick posts work for an activity that
     * has been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(update_thread);
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(task != null){
            task.cancel();
            task = null;
        }
    }

    /**
     * Returns false for a null context or an empty name. Only the top activity of the most recent
     * task is checked, and the match is a substring test, so "FuqiyuanfenActivity" matches a short
     * class name such as ".activity.suanming.FuqiyuanfenActivity".
     */
    public static boolean isForeground(Context context,String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : list) {
            if (taskInfo.topActivity.getShortClassName().contains(className)) { // 说明它已经启动了
                return true;
            }
        }
        return false;
    }
}
