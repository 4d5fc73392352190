/*
 * Shows a text result for the task id passed in the launching intent and locks a follow-on screen
 * behind payment. initView sends three requests: one stores payment links, prices and titles in
 * fields, one fills the body text, and one reads the ispay flag that shows or hides the lock icon.
 * Pressing commit opens GanqingfenxiActivity when ispay is not "0"; otherwise it shows a bottom
 * payment sheet with a countdown to the next local midnight. Choosing pay opens a web view with
 * the selected link and starts a one-second Timer that keeps querying the payment result until
 * ispay changes, then unlocks the screen and moves on.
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
import com.solravan.gamerepurchase.eventbusbean.RefreshBazicesuan;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.dialog.FangqizhifuDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MingyunActivity extends BaseActivity {


    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    /**
     * Task id from the intent extra of the same name, sent with the payinfo, minglun and payresult
     * requests.
     */
    private String taskid;
    /**
     * This field and the five below are filled from the payinfo response; linkS holds the "link"
     * value, which is opened when the second payment option is chosen.
     */
    private String linkS;
    private String oldpriceS;
    private String priceS;
    private String refererS;
    private String subtitleS;
    private String titleS;
    /**
     * Countdown label inside the payment sheet. It is rebound each time showPaydialog inflates a
     * new sheet, and update_thread writes to it.
     */
    TextView time;
    //商品失效时间
    long leftTime;
    /**
     * Payment polling timer. Null means no polling is running, and the commit handler checks this
     * so that it starts only one timer.
     */
    Timer timer;
    TimerTask task;
    /**
     * Selected payment option: 0 picks linkSWX and 1 picks linkS. The option-availability reply
     * and the two option taps set it.
     */
    private int mIsZfb = 0;
    /**
     * Holds the "link_ali" value, which is opened when mIsZfb is 0.
     */
    private String linkSWX;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mingyun;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be read before the requests below, since each of them posts this value.
        taskid = getIntent().getStringExtra("taskid");
        toggleBaseHeader(false);
        // The reply arrives asynchronously, so the price, title and link fields stay null until
        // onSuccess runs.
        OkGo.<String>post("https://service.example/api/prepay/payinfo.html")
                .params("taskid", taskid)
                .params("type", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            linkS = jsonObject1.getString("link");
                            oldpriceS = jsonObject1.getString("oldprice");
                            priceS = jsonObject1.getString("price");
                            refererS = jsonObject1.getString("referer");
                            subtitleS = jsonObject1.getString("subtitle");
                            titleS = jsonObject1.getString("title");
                            linkSWX = jsonObject1.getString("link_ali");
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
        // getData and getPayresult run in parallel; ispay and the lock icon are known only once
        // the payresult reply is parsed.
        getData();
        getPayresult();
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ispay is written only by the payresult replies, and any value other than "0"
                // counts as paid.
                if (ispay.equals("0")){
                    showPaydialog();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskid);
                    jumpActivity(GanqingfenxiActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The loading dialog is dismissed on network error and at the start of onSuccess, so a JSON
     * failure still closes it but leaves the text unchanged.
     */
    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://service.example/api/bazi/minglun.html")
                .params("taskid", taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String text = jsonObject1.getString("text");
                            // Four leading spaces indent the first line of the paragraph.
                            mText.setText("    " + text);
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
     * Payment flag as the server's string, where "0" means unpaid; getPayresult and
     * getPayforResult write it.
     */
    private String ispay;

    /**
     * A single check at start-up. Unlike getPayforResult, it does not repeat or navigate; it only
     * sets ispay and the lock visibility.
     */
    private void getPayresult() {
        OkGo.<String>post("https://service.example/api/prepay/payresult.html")
                .params("taskid", taskid)
                .params("type", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data1 = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data1);
                            ispay = jsonObject1.getString("ispay");
                            if (!ispay.equals("0")) {
                                mLock.setVisibility(View.GONE);
                            } else {
                                mLock.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
    /**
     * The sheet being shown. The close handler passes it to FangqizhifuDialog, and commit
     * dismisses it.
     */
    Dialog bottomDialog;

    /**
     * Builds a new bottom sheet on every call, fills it from the payinfo fields, starts the
     * countdown and asks the server which payment options to offer. The option rows change when
     * that reply arrives, which may be after the sheet is already visible.
     */
    private void showPaydialog() {
        MobclickAgent.onEvent(this, "bazicesuan-PaymentPopupShow");
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu, null);
        bottomDialog.setContentView(contentView);
        // The sheet spans the full screen width and is 370 dp tall, converted to pixels by
        // BaseUtils.dip2px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = BaseUtils.dip2px(MingyunActivity.this, 370);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close does not dismiss the sheet directly; the sheet is handed to
                // FangqizhifuDialog instead.
                FangqizhifuDialog fangqizhifuDialog = new FangqizhifuDialog(MingyunActivity.this, bottomDialog);
                fangqizhifuDialog.show();
            }
        });
        TextView xianjia = contentView.findViewById(R.id.xianjia);
        TextView yuanjia = contentView.findViewById(R.id.yuanjia);
        TextView title = contentView.findViewById(R.id.title);
        TextView subtitle = contentView.findViewById(R.id.subtitle);
        TextView commit = contentView.findViewById(R.id.commit);
        time = contentView.findViewById(R.id.time);
        ImageView rlZfb = contentView.findViewById(R.id.rlZfb);
        ImageView rlWx = contentView.findViewById(R.id.rlWx);
        LinearLayout llall = contentView.findViewById(R.id.llall);
        RelativeLayout rl1 = contentView.findViewById(R.id.rl1);
        RelativeLayout rl2 = contentView.findViewById(R.id.rl2);
        // Sent without a taskid; the reply carries "1" or "0" flags for the ali and weixin
        // options.
        OkGo.<String>post("https://service.example/api/default/zhifu.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data1 = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data1);
                            String ali = jsonObject1.getString("ali");
                            String weixin = jsonObject1.getString("weixin");

                            // Both offered: both rows show with the ali option preselected (mIsZfb
                            // 0). Flag values other than "0" or "1" match no branch and leave the
                            // layout defaults and the previous mIsZfb.
                            if (ali.equals("1") && weixin.equals("1")) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                rlWx.setImageResource(R.drawable.icon_unchoose);
                                mIsZfb = 0;
                            }
                            // Only weixin: the ali row hides and mIsZfb becomes 1, so commit opens
                            // linkS.
                            if (ali.equals("0") && weixin.equals("1")) {
                                rl1.setVisibility(View.GONE);
                                rl2.setVisibility(View.VISIBLE);
                                rlWx.setImageResource(R.drawable.icon_ischoose);
                                mIsZfb = 1;
                            }
                            if (ali.equals("1") && weixin.equals("0")) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.GONE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                mIsZfb = 0;
                            }
                            // Neither offered: the pay button and option area hide, so no payment
                            // can start from this sheet.
                            if (ali.equals("0") && weixin.equals("0")) {
                                commit.setVisibility(View.GONE);
                                llall.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // These come from the payinfo reply in initView and are not fetched again when the sheet
        // opens.
        title.setText(titleS);
        subtitle.setText(subtitleS);
        xianjia.setText("￥" + priceS);
        yuanjia.setText("原价 ￥" + oldpriceS);
        // Example: opened at 22:30:00 local time, leftTime becomes 5400, and one second later the
        // label first shows 1:29:59.
        leftTime = getTomorrowZeroSeconds();
        // Removing first keeps a reopened sheet from running two countdown chains at once.
        handler.removeCallbacks(update_thread);
        handler.postDelayed(update_thread, 1000);
        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the option that is already selected changes nothing.
                if (mIsZfb != 0) {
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

                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MingyunActivity.this, "bazicesuan_PaymentPopup_paybuttonClick");
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(MingyunActivity.this, NewwebviewAcitivity.class);
                // mIsZfb 0 opens the link_ali URL; any other value opens the link URL.
                if (mIsZfb == 0) {
                    intent.putExtra("url", linkSWX);
                } else {
                    intent.putExtra("url", linkS);
                }
                intent.putExtra("title", "");
                startActivity(intent);
                // Polling starts only once per activity and later commits reuse the running timer.
                // The first check comes one second after the web view opens, then one every
                // second.
                if (timer == null) {
                    timer = new Timer();
                    task = new Task();
                    timer.schedule(task, 1000, 1000);
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * Receives message 1 from update_thread when the countdown runs out, and stops the chain with
     * leftTime pinned at 0; other message codes only reach super.
     */
    final Handler handlerStop = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread); // 停止刷新

                    break;
            }
            super.handleMessage(msg);
        }
    };
    Handler handler = new Handler();
    /**
     * Runs on the main thread through handler, first posted by showPaydialog after time is bound.
     * Each run takes one second off leftTime and reposts itself while time remains.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                String formatLongToTimeStr = formatLongToTimeStr(leftTime);
                time.setText(formatLongToTimeStr);
                handler.postDelayed(this, 1000);
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };

    /**
     * Splits seconds into h:m:s, padding only the seconds with a zero. For example, 3725 gives 62
     * minutes 5 seconds, then 1 hour 2 minutes, so "1:2:05". The Long is narrowed with intValue
     * first.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();

        if (second >= 60) {
            minute = second / 60;          //取整
            second = second % 60;          //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = "";
        if (second < 10) {
            strtime = hour + ":" + minute + ":" + "0" + second;
        } else {
            strtime = hour + ":" + minute + ":" + second;
        }
        return strtime;
    }

    /**
     * Timer callbacks run on the Timer's background thread, so the check is posted to the
     * main-thread handler, where the reply callback also touches views.
     */
    public class Task extends TimerTask {
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    getPayforResult();
                }
            });
        }
    }

    /**
     * Seconds from now until the next local midnight in the default time zone; at 23:00:00 it
     * returns 3600. The integer division drops leftover milliseconds.
     */
    public static long getTomorrowZeroSeconds() {
        long current = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long tomorrowzero = calendar.getTimeInMillis();
        long tomorrowzeroSeconds = (tomorrowzero - current) / 1000;

        return tomorrowzeroSeconds;
    }

    /**
     * Task calls this every second. On a paid result it stops the timer, closes the web view
     * activity through its static instance, hides the lock, posts RefreshBazicesuan("1") on
     * EventBus, and opens GanqingfenxiActivity unless that screen is already on top.
     */
    private void getPayforResult() {
        OkGo.<String>post("https://service.example/api/prepay/payresult.html")
                .params("taskid", taskid)
                .params("type", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data1 = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data1);
                            ispay = jsonObject1.getString("ispay");
                            if (!ispay.equals("0")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }
                                NewwebviewAcitivity.instance.finish();
                                mLock.setVisibility(View.GONE);
                                EventBus.getDefault().post(new RefreshBazicesuan("1"));
                                showToast("支付成功");
                                // The match is a substring test on the top activity's short class
                                // name.
                                boolean foreground = isForeground(MingyunActivity.this, "GanqingfenxiActivity");
                                if (!foreground) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("taskid", taskid);
                                    jumpActivity(GanqingfenxiActivity.class, bundle);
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
     * Stops the countdown chain, cancels the polling timer and task, and clears both fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(update_thread);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private boolean isSuccess = true;

    /**
     * Looks only at the most recent task from getRunningTasks(1); a null context or empty name
     * returns false without querying.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        Iterator<ActivityManager.RunningTaskInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningTaskInfo taskInfo = iterator.next();
            if (taskInfo.topActivity.getShortClassName().contains(className)) {
                return true;
            }
        }
        return false;
    }
}
