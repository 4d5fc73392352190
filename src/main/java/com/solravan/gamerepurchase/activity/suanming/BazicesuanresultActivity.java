/*
 * Shows a fortune-reading result fetched from a server and keeps four of its sections locked until
 * it is paid for. initView loads the reading either from entered birth details or from an existing
 * task id. Each successful query then fetches payment info into fields that the bottom payment
 * dialog later shows. The dialog runs a countdown to local midnight and, on confirm, opens a
 * payment page in a web activity and polls for the payment result each second on the main thread.
 * A confirmed payment posts an event that this activity receives to reload the reading, which
 * hides the locks.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solravan.gamerepurchase.utils.dialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view bindings, the current query inputs, the server task id and pay flag, the
 * payment-info strings, and the countdown and polling state that the dialog and its callbacks
 * share.
 */
public class BazicesuanresultActivity extends BaseActivity {
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.touxiang)
    ImageView mTouxiang;
    @BindView(R.id.xingmingxingbie)
    TextView mXingmingxingbie;
    @BindView(R.id.shengri)
    TextView mShengri;
    @BindView(R.id.xiantianmingpan)
    RelativeLayout mXiantianmingpan;
    @BindView(R.id.wuxingfenxi)
    RelativeLayout mWuxingfenxi;
    @BindView(R.id.bazimingyun)
    RelativeLayout mBazimingyun;
    @BindView(R.id.ganqingfenxi)
    RelativeLayout mGanqingfenxi;
    @BindView(R.id.shiyefenxi)
    RelativeLayout mShiyefenxi;
    @BindView(R.id.caiyunfenxi)
    RelativeLayout mCaiyunfenxi;
    @BindView(R.id.yunshifenxi)
    RelativeLayout mYunshifenxi;
    @BindView(R.id.line1)
    TextView mLine1;
    @BindView(R.id.line2)
    TextView mLine2;
    @BindView(R.id.line3)
    TextView mLine3;
    @BindView(R.id.pay)
    TextView mPay;
    @BindView(R.id.ivLock1)
    ImageView mIvLock1;
    @BindView(R.id.ivLock2)
    ImageView mIvLock2;
    @BindView(R.id.ivLock3)
    ImageView mIvLock3;
    @BindView(R.id.ivLock4)
    ImageView mIvLock4;
    /**
     * Shown while a query is running; both query variants dismiss it in onSuccess and in onError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Birth details copied from the intent when "which" is "1"; they are sent unchanged as the
     * form fields of the first query.
     */
    private String name;
    private String nian;
    private String yue;
    private String ri;
    private String shi;
    private String sex;
    /**
     * Task id of the loaded reading, set from the response in getData() or from the argument in
     * getData(String); every section click, the payment-info and payment-result requests and the
     * post-payment refresh send it.
     */
    private String taskidAll;
    /**
     * Pay flag exactly as the server returns it; "0" means unpaid and keeps the four paid sections
     * locked. It stays null until a query or result response arrives, so those four clicks expect
     * a completed query.
     */
    private String ispay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cesuanresult;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        toggleBaseHeader(false);
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before the branch because both getData variants show it immediately.
        loadingDialog = new LoadingDialog(this);
        // The intent must carry a "which" extra, since equals is called on it; "1" starts a fresh
        // query from birth details, and any other value reloads an existing task from the "taskid"
        // extra.
        if (getIntent().getStringExtra("which").equals("1")) {
            name = getIntent().getStringExtra("name");
            nian = getIntent().getStringExtra("nian");
            yue = getIntent().getStringExtra("yue");
            ri = getIntent().getStringExtra("ri");
            shi = getIntent().getStringExtra("shi");
            sex = getIntent().getStringExtra("sex");
            getData();
        } else {
            getData(getIntent().getStringExtra("taskid"));
        }

        // These three sections open in any pay state; they only pass taskidAll, which is null
        // until a query response sets it.
        mXiantianmingpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(XiantianmingpanActivity.class, bundle);
            }
        });
        mWuxingfenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(WuxingActivity.class, bundle);
            }
        });
        mBazimingyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(MingyunActivity.class, bundle);
            }
        });
        // This listener and the next three share one rule: while ispay is "0" a tap opens the
        // payment dialog instead of the section page.
        mGanqingfenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(GanqingfenxiActivity.class, bundle);
                }

            }
        });
        mShiyefenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(ShiyefenxiActivity.class, bundle);
                }

            }
        });
        mCaiyunfenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(CaiyunfenxiActivity.class, bundle);
                }

            }
        });
        mYunshifenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(CesuanyunshiActivity.class, bundle);
                }

            }
        });
        // The pay button always opens the dialog; responses reporting the reading as paid hide it.
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaydialog();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Posts the birth details to the query endpoint. On success it toggles the locks by ispay,
     * fills the header and three text lines, and stores the server's task id. It then chains a
     * payment-info request with that id and type "1". A missing key throws JSONException, which is
     * only printed, so the views after that point keep their earlier content.
     */
    private void getData() {

        loadingDialog.show();
        OkGo.<String>post("https://api.example/api/bazi/query.html")
                .params("name", name)
                .params("nian", nian)
                .params("yue", yue)
                .params("ri", ri)
                .params("shi", shi)
                .params("sex", sex)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            // The "data" member holds JSON as a string, so it is parsed a second
                            // time into its own object.
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            ispay = jsonObjectData.getString("ispay");
                            // A non-"0" value means paid: all four lock icons and the pay button
                            // are hidden, while "0" shows them. getData(String) does the same with
                            // the test written the other way round.
                            if (!jsonObjectData.getString("ispay").equals("0")) {
                                mIvLock1.setVisibility(View.GONE);
                                mIvLock2.setVisibility(View.GONE);
                                mIvLock3.setVisibility(View.GONE);
                                mIvLock4.setVisibility(View.GONE);
                                mPay.setVisibility(View.GONE);
                            } else {
                                mIvLock1.setVisibility(View.VISIBLE);
                                mIvLock2.setVisibility(View.VISIBLE);
                                mIvLock3.setVisibility(View.VISIBLE);
                                mIvLock4.setVisibility(View.VISIBLE);
                                mPay.setVisibility(View.VISIBLE);
                            }
                            mXingmingxingbie.setText("姓名：" + jsonObjectData.getString("name") + "    " + "性别：" + jsonObjectData.getString("sex"));
                            mShengri.setText("阳历：" + jsonObjectData.getString("yangli"));
                            mLine1.setText(jsonObjectData.getString("line1"));
                            mLine2.setText(jsonObjectData.getString("line2"));
                            mLine3.setText(jsonObjectData.getString("line3"));
                            // Must be stored before the payment-info request below, which sends
                            // it.
                            taskidAll = jsonObjectData.getString("taskid");
                            // Runs only after a successful query and does not touch the loading
                            // dialog. It fills the strings that showPaydialog reads, so a dialog
                            // opened before this returns shows whatever those fields held earlier.
                            OkGo.<String>post("https://api.example/api/prepay/payinfo.html")
                                    .params("taskid", taskidAll)
                                    .params("type", "1")
                                    .tag(this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String json = response.body();
                                            try {
                                                String data = new JSONObject(json).getString("data");
                                                JSONObject jsonObjectData = new JSONObject(data);
                                                linkS = jsonObjectData.getString("link");
                                                oldpriceS = jsonObjectData.getString("oldprice");
                                                priceS = jsonObjectData.getString("price");
                                                refererS = jsonObjectData.getString("referer");
                                                subtitleS = jsonObjectData.getString("subtitle");
                                                titleS = jsonObjectData.getString("title");
                                                // "link_ali" goes to linkSWX, the URL opened when
                                                // mIsZfb is 0; "link" goes to linkS, used when it is
                                                // 1.
                                                linkSWX = jsonObjectData.getString("link_ali");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a failed request only the loading dialog is dismissed; views and fields
                    // keep their earlier values.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Same flow as getData(), but the request carries only the given task id, and taskidAll comes
     * from this argument rather than from the response. It serves both an opened task and the
     * refresh after payment.
     */
    private void getData(final String taskid) {
        loadingDialog.show();
        OkGo.<String>post("https://api.example/api/bazi/query.html")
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
                            ispay = jsonObjectData.getString("ispay");
                            if (jsonObjectData.getString("ispay").equals("0")) {
                                mIvLock1.setVisibility(View.VISIBLE);
                                mIvLock2.setVisibility(View.VISIBLE);
                                mIvLock3.setVisibility(View.VISIBLE);
                                mIvLock4.setVisibility(View.VISIBLE);
                                mPay.setVisibility(View.VISIBLE);
                            } else {
                                mIvLock1.setVisibility(View.GONE);
                                mIvLock2.setVisibility(View.GONE);
                                mIvLock3.setVisibility(View.GONE);
                                mIvLock4.setVisibility(View.GONE);
                                mPay.setVisibility(View.GONE);
                            }
                            mXingmingxingbie.setText("姓名：" + jsonObjectData.getString("name") + "    " + "性别：" + jsonObjectData.getString("sex"));
                            mShengri.setText("阳历：" + jsonObjectData.getString("yangli"));
                            mLine1.setText(jsonObjectData.getString("line1"));
                            mLine2.setText(jsonObjectData.getString("line2"));
                            mLine3.setText(jsonObjectData.getString("line3"));
                            // Keeping the argument means a later refresh queries the same id
                            // again.
                            taskidAll = taskid;
                            OkGo.<String>post("https://api.example/api/prepay/payinfo.html")
                                    .params("taskid", taskidAll)
                                    .params("type", "1")
                                    .tag(this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String json = response.body();
                                            try {
                                                String data = new JSONObject(json).getString("data");
                                                JSONObject jsonObjectData = new JSONObject(data);
                                                linkS = jsonObjectData.getString("link");
                                                oldpriceS = jsonObjectData.getString("oldprice");
                                                priceS = jsonObjectData.getString("price");
                                                refererS = jsonObjectData.getString("referer");
                                                subtitleS = jsonObjectData.getString("subtitle");
                                                titleS = jsonObjectData.getString("title");
                                                linkSWX = jsonObjectData.getString("link_ali");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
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
     * Releases what could outlive the activity: the event subscription, the pending countdown
     * step, and the polling timer with its task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Runs on the main thread when a RefreshBazicesuan event is posted, as getPayforResult does
     * after a confirmed payment. Reloading by taskidAll re-reads ispay from the server and hides
     * the locks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshBazicesuan event) {
        getData(taskidAll);
    }

    /**
     * Built anew on each showPaydialog call; the close and commit handlers act on the latest one.
     */
    Dialog bottomDialog;
    private String linkS;
    private String oldpriceS;
    private String priceS;
    private String refererS;
    private String subtitleS;
    private String titleS;
    private String linkSWX;
    /**
     * Selected payment option. A value of 0 marks the rlZfb image and sends linkSWX; a value of 1
     * marks rlWx and sends linkS. It is set from the server's option flags and by taps in the
     * dialog.
     */
    private int mIsZfb = 0;

    /**
     * Logs an analytics event, then builds a bottom dialog from dialog_zhifu that spans the full
     * screen width and is 370 dp high. It requests which payment options are open, fills the
     * title, subtitle and prices from the payment-info fields, restarts the midnight countdown
     * shown in the time view, and wires the option and confirm taps.
     */
    private void showPaydialog() {
        MobclickAgent.onEvent(BazicesuanresultActivity.this, "bazicesuan-PaymentPopupShow");
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = BaseUtils.dip2px(this, 370);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through a confirmation dialog that receives the payment dialog,
                // instead of dismissing it here.
                FangqizhifuDialog fangqizhifuDialog = new FangqizhifuDialog(BazicesuanresultActivity.this, bottomDialog);
                fangqizhifuDialog.show();
            }
        });
        TextView xianjia = (TextView) contentView.findViewById(R.id.xianjia);
        TextView yuanjia = (TextView) contentView.findViewById(R.id.yuanjia);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView subtitle = (TextView) contentView.findViewById(R.id.subtitle);
        TextView commit = (TextView) contentView.findViewById(R.id.commit);
        // Kept in a field because update_thread writes the countdown into it each second;
        // reopening the dialog points it at the new view.
        time = (TextView) contentView.findViewById(R.id.time);
        final ImageView rlZfb = (ImageView) contentView.findViewById(R.id.rlZfb);
        final ImageView rlWx = (ImageView) contentView.findViewById(R.id.rlWx);
        LinearLayout llall = (LinearLayout) contentView.findViewById(R.id.llall);
        RelativeLayout rl1 = (RelativeLayout) contentView.findViewById(R.id.rl1);
        RelativeLayout rl2 = (RelativeLayout) contentView.findViewById(R.id.rl2);
        // The "ali" and "weixin" flags ("1" open, "0" closed) decide which rows show and which
        // option is preselected. Both open selects rlZfb (0), only weixin selects rlWx (1), only
        // ali selects rlZfb (0), and both closed hides the confirm button and the options. Other
        // values leave the layout and mIsZfb unchanged. This answer may arrive after the dialog is
        // already shown.
        OkGo.<String>post("https://api.example/api/default/zhifu.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String ali = jsonObjectData.getString("ali");
                            String weixin = jsonObjectData.getString("weixin");
                            if (ali.equals("1") && weixin.equals("1")) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                rlWx.setImageResource(R.drawable.icon_unchoose);
                                mIsZfb = 0;
                            }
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
                            if (ali.equals("0") && weixin.equals("0")) {
                                commit.setVisibility(View.GONE);
                                llall.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // These use the last payment-info response; with none received yet, the texts are built
        // from the fields' earlier values.
        title.setText(titleS);
        subtitle.setText(subtitleS);
        xianjia.setText("￥" + priceS);
        yuanjia.setText("原价 ￥" + oldpriceS);
        // Seconds until next local midnight. For example, opened at 22:30:00 this is 5400, and the
        // first tick one second later shows 1:29:59.
        leftTime = getTomorrowZeroSeconds();
        // Only one countdown may run, even when the dialog is opened again
        handler.removeCallbacks(update_thread);
        handler.postDelayed(update_thread, 1000);
        // Tapping the option that is already selected changes nothing; the check keeps the images
        // and mIsZfb in step.
        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsZfb != 0) {
                    mIsZfb = 0;
                    rlZfb.setImageResource(R.drawable.icon_ischoose);
                    rlWx.setImageResource(R.drawable.icon_unchoose);
                }
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsZfb == 0) {
                    mIsZfb = 1;
                    rlZfb.setImageResource(R.drawable.icon_unchoose);
                    rlWx.setImageResource(R.drawable.icon_ischoose);
                }
            }
        });
        // Logs the pay click, closes the dialog, opens the selected option's URL in the web
        // activity with an empty title, then starts polling.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BazicesuanresultActivity.this, "bazicesuan_PaymentPopup_paybuttonClick");
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(BazicesuanresultActivity.this, NewwebviewAcitivity.class);
                if (mIsZfb == 0) {
                    intent.putExtra("url", linkSWX);
                } else {
                    intent.putExtra("url", linkS);
                }
                intent.putExtra("title", "");
                startActivity(intent);
                // The null check keeps a single polling timer across repeated confirms. It first
                // fires after one second and repeats every second until a paid result or onDestroy
                // cancels it.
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
     * The polling task and its timer are set together on confirm and cleared together once payment
     * is seen or the activity is destroyed.
     */
    TimerTask task;
    TextView time;
    Timer timer;

    /**
     * Timer callbacks run on the timer's own thread; posting to handler moves each poll onto the
     * main thread, where the response callback touches views.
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
     * Remaining countdown in seconds; showPaydialog sets it and update_thread lowers it.
     */
    long leftTime;

    /**
     * Each run subtracts one second. While time remains it shows the formatted value and
     * reschedules itself one second later; otherwise it sends message 1 to handlerStop. For
     * example, leftTime 2 shows 0:0:01 and reschedules, and the next run reaches 0 and stops.
     */
    Runnable update_thread = new Runnable() {
        @Override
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
     * On message 1 it zeroes leftTime and removes any pending countdown step; any other what value
     * is only passed to the superclass.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by the countdown, the poll task and onDestroy. It is created with the activity on the
     * main thread, so its runnables run there.
     */
    Handler handler = new Handler();

    /**
     * Splits a seconds count into hours, minutes and seconds by integer division and remainder;
     * only the seconds get a leading zero. For example, 3725 gives minute 62 and second 5, then
     * hour 1 and minute 2, so the result is "1:2:05".
     */
    public String formatLongToTimeStr(Long l) {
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
        String strtime;
        if (second < 10) {
            strtime = hour + ":" + minute + ":0" + second;
        } else {
            strtime = hour + ":" + minute + ":" + second;
        }
        return strtime;

    }

    /**
     * Moves a calendar in the default time zone to the start of tomorrow and returns the whole
     * seconds from now until then, dropping the millisecond remainder. Called at 23:59:59.500 it
     * returns 0, so the countdown stops on its first tick.
     */
    public static long getTomorrowZeroSeconds() {
        long current = System.currentTimeMillis(); //当前时间毫秒数
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long tomorrowzero = calendar.getTimeInMillis(); //返回此Calendar的时间值，以毫秒为单位

        long tomorrowzeroSeconds = (tomorrowzero - current) / 1000;

        return tomorrowzeroSeconds;
    }

    /**
     * Asks the server for the pay flag of taskidAll. A non-"0" flag stops polling, finishes the
     * payment web activity through its static instance, posts RefreshBazicesuan so messageEventBus
     * reloads the reading, and shows a success toast. A "0" flag sends the request again at once,
     * alongside the timer's one-second polls; a failed request or a JSON error ends that chain.
     */
    private void getPayforResult() {
        OkGo.<String>post("https://api.example/api/prepay/payresult.html")
                .params("taskid", taskidAll)
                .params("type", "1")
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
                                // The timer is cancelled before the web page is closed and the
                                // refresh is posted, so no further poll starts afterward.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }
                                NewwebviewAcitivity.instance.finish();
                                EventBus.getDefault().post(new RefreshBazicesuan("1"));
                                showToast("支付成功");
                            } else {

                                getPayforResult();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


}
