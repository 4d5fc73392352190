/*
 * Shows a paid report: it fetches a result from the server, fills in a score plus two names and
 * dates, and keeps five detail sections locked until the server reports payment. A result is
 * loaded either from ten intent fields or from a task id, and each load then fetches payment info
 * that the payment dialog later displays. The dialog runs a countdown to local midnight on the
 * main-thread handler and opens the chosen payment URL in a web screen. A timer then polls the
 * payment result each second until it is paid. On payment, an EventBus event makes this same
 * screen re-query and unlock.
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
import com.solravan.gamerepurchase.eventbusbean.RefreshhehunBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.dialog.FangqizhifuDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HehunresultActivity extends BaseActivity {

    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.namenan)
    TextView mNamenan;
    @BindView(R.id.bornnan)
    TextView mBornnan;
    @BindView(R.id.namenv)
    TextView mNamenv;
    @BindView(R.id.bornnv)
    TextView mBornnv;
    @BindView(R.id.minggongjiexi)
    RelativeLayout mMinggongjiexi;
    @BindView(R.id.zinvtongbu)
    RelativeLayout mZinvtongbu;
    @BindView(R.id.rizhupeiou)
    RelativeLayout mRizhupeiou;
    @BindView(R.id.fen)
    TextView mFen;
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
    @BindView(R.id.ivLock5)
    ImageView mIvLock5;

    /**
     * Task id passed to every section screen. It comes from the intent on the detail-page path and
     * is overwritten by each query response, so later calls use the server's id.
     */
    private String taskidAll;
    private String which;
    private String name;
    private String nian;
    private String yue;
    private String ri;
    private String shi;
    private String nv_name;
    private String nv_nian;
    private String nv_yue;
    private String nv_ri;
    private String nv_shi;
    /**
     * Pay flag string copied from each query and payment-result response; "0" means unpaid and
     * keeps the locks and pay button shown. Until the first response arrives it is null.
     */
    private String ispay;
    @BindView(R.id.fuqiyuanfen)
    RelativeLayout mFuqiyuanfen;
    @BindView(R.id.fuqixiangwang)
    RelativeLayout mFuqixiangwang;
    @BindView(R.id.fuqitezhi)
    RelativeLayout mFuqitezhi;
    @BindView(R.id.fuqimoqi)
    RelativeLayout mFuqimoqi;
    @BindView(R.id.hehunzhishu)
    RelativeLayout mHehunzhishu;
    /**
     * Polling timer, non-null only while payment polling runs; the commit button checks it so
     * repeated taps start a single timer.
     */
    Timer timer;
    private String titleS;
    /**
     * The price, title and link fields below are filled by the payment-info request chained after
     * each query; showPaydialog reads them when it opens rather than fetching them itself.
     */
    private String linkS;
    private String oldpriceS;
    private String priceS;
    private String refererS;
    private String subtitleS;
    private String linkSWX;
    TimerTask task;
    /**
     * Most recently built payment dialog; each showPaydialog call replaces it, and
     * FangqizhifuDialog receives it from the close button.
     */
    Dialog bottomDialog;
    /**
     * Countdown label of the most recently opened dialog, written on every tick of update_thread.
     */
    TextView time;
    /**
     * Chooses which URL the commit button opens: 0 opens linkSWX (the "link_ali" value), any other
     * value opens linkS.
     */
    private int mIsZfb = 0;//0代表是支付宝


    /**
     * Built in a field initializer, so the no-argument Handler binds to the looper of the thread
     * constructing the activity, normally the main thread. Message 1 from update_thread ends the
     * countdown loop.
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
     * Seconds left in the countdown, seeded by getTomorrowZeroSeconds when the dialog opens.
     */
    long leftTime;
    /**
     * Decrements first and then displays, so the first tick, one second after opening, shows
     * leftTime minus one. It reposts itself every 1000 ms until the value reaches zero, then hands
     * off to handlerStop instead of reposting.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                String time = formatLongToTimeStr(leftTime);
                HehunresultActivity.this.time.setText(time);
                handler.postDelayed(this, 1000);
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hehunresult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // Registration lets messageEventBus receive the refresh event that getPayforResult posts;
        // onDestroy removes it.
        EventBus.getDefault().register(this);

        //返回
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //判断是第一次进入还是从详情页面进入
        if (getIntent().getStringExtra("which").equals("1")) {
            //第一次进入
            name = getIntent().getStringExtra("name");
            // The "1" path keeps both people's name and date fields so getData() can send all ten
            // as request parameters.
            nian = getIntent().getStringExtra("nian");
            yue = getIntent().getStringExtra("yue");
            ri = getIntent().getStringExtra("ri");
            shi = getIntent().getStringExtra("shi");
            nv_name = getIntent().getStringExtra("nv_name");
            nv_nian = getIntent().getStringExtra("nv_nian");
            nv_yue = getIntent().getStringExtra("nv_yue");
            nv_ri = getIntent().getStringExtra("nv_ri");
            nv_shi = getIntent().getStringExtra("nv_shi");

            // No task id is known yet on this path; taskidAll stays null until the query response
            // supplies one.
            getData();
        } else {
            //详情页面进入
            taskidAll = getIntent().getStringExtra("taskid");
            // Stores the incoming id first so section clicks have a value even before the response
            // replaces it.
            getData(getIntent().getStringExtra("taskid"));
        }

        //立即支付
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaydialog();
            }
        });

        //命宫解析
        mMinggongjiexi.setOnClickListener(new View.OnClickListener() {
            // The first three sections open without checking ispay; only the five handlers below
            // gate on payment.
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(MinggongjiexiActivity.class, bundle);
            }
        });

        //子女同步
        mZinvtongbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(ZinvtongbuActivity.class, bundle);
            }
        });

        //日主配偶
        mRizhupeiou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskidAll);
                jumpActivity(RizhupeiouActivity.class, bundle);
            }
        });

        //夫妻缘分
        mFuqiyuanfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against ispay, which is set only by a query or payment-result response.
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(FuqiyuanfenActivity.class, bundle);
                }
            }
        });

        //夫妻相旺
        mFuqixiangwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(FuqixiangwangActivity.class, bundle);
                }
            }
        });

        //夫妻特质
        mFuqitezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(FuqitezhiActivity.class, bundle);
                }
            }
        });

        //夫妻默契
        mFuqimoqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(MoqiActivity.class, bundle);
                }
            }
        });

        //合婚指数
        mHehunzhishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay.equals("0")) {
                    showPaydialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskid", taskidAll);
                    jumpActivity(HehunzhishuActivity.class, bundle);
                }
            }
        });

    }


    /**
     * Re-queries an existing result by task id. On success it updates locks and labels, then
     * chains a payment-info request for the same id. JSON errors are printed and leave the earlier
     * view state unchanged.
     */
    private void getData(String taskid) {
        OkGo.<String>post("https://service.example/api/hehun/query.html")
                .params("taskid", taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // The payload sits in "data" as a string, so it is parsed a second
                            // time into an object.
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);

                            ispay = jsonObjectData.getString("ispay");

                            // Any value other than "0" counts as paid and hides all five locks and
                            // the pay button. "0" shows them again, so a refresh can switch either
                            // way.
                            if (!jsonObjectData.getString("ispay").equals("0")) {
                                mIvLock1.setVisibility(View.GONE);
                                mIvLock2.setVisibility(View.GONE);
                                mIvLock3.setVisibility(View.GONE);
                                mIvLock4.setVisibility(View.GONE);
                                mIvLock5.setVisibility(View.GONE);
                                mPay.setVisibility(View.GONE);
                            } else {
                                mIvLock1.setVisibility(View.VISIBLE);
                                mIvLock2.setVisibility(View.VISIBLE);
                                mIvLock3.setVisibility(View.VISIBLE);
                                mIvLock4.setVisibility(View.VISIBLE);
                                mIvLock5.setVisibility(View.VISIBLE);
                                mPay.setVisibility(View.VISIBLE);
                            }

                            mFen.setText(jsonObjectData.getString("fen"));
                            mNamenan.setText("男方：" + jsonObjectData.getString("name"));
                            mNamenv.setText("女方：" + jsonObjectData.getString("nv_name"));
                            // Replaced before the chained payment-info request reads it, so that
                            // request always uses the id the server returned.
                            taskidAll = jsonObjectData.getString("taskid");
                            mBornnan.setText("阳历：" + jsonObjectData.getString("yangli"));
                            mBornnv.setText("阳历：" + jsonObjectData.getString("nv_yangli"));

                            //支付信息
                            OkGo.<String>post("https://service.example/api/prepay/payinfo.html")
                                    .params("taskid", taskidAll)
                                    .params("type", "2")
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
                                                // linkSWX holds the "link_ali" URL, which the commit
                                                // button opens when mIsZfb is 0.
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
                });
    }


    //第一次进入合婚
    private void getData() {
        // First-time query built from the ten intent fields instead of a task id. The response is
        // handled the same way as in getData(String), and it supplies the taskidAll that all later
        // requests use.
        OkGo.<String>post("https://service.example/api/hehun/query.html")
                .params("name", name)
                .params("nian", nian)
                .params("yue", yue)
                .params("ri", ri)
                .params("shi", shi)
                .params("nv_name", nv_name)
                .params("nv_nian", nv_nian)
                .params("nv_yue", nv_yue)
                .params("nv_ri", nv_ri)
                .params("nv_shi", nv_shi)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);

                            ispay = jsonObjectData.getString("ispay");

                            if (!jsonObjectData.getString("ispay").equals("0")) {
                                mIvLock1.setVisibility(View.GONE);
                                mIvLock2.setVisibility(View.GONE);
                                mIvLock3.setVisibility(View.GONE);
                                mIvLock4.setVisibility(View.GONE);
                                mIvLock5.setVisibility(View.GONE);
                                mPay.setVisibility(View.GONE);
                            } else {
                                mIvLock1.setVisibility(View.VISIBLE);
                                mIvLock2.setVisibility(View.VISIBLE);
                                mIvLock3.setVisibility(View.VISIBLE);
                                mIvLock4.setVisibility(View.VISIBLE);
                                mIvLock5.setVisibility(View.VISIBLE);
                                mPay.setVisibility(View.VISIBLE);
                            }

                            mFen.setText(jsonObjectData.getString("fen"));
                            mNamenan.setText("男方：" + jsonObjectData.getString("name"));
                            mNamenv.setText("女方：" + jsonObjectData.getString("nv_name"));
                            // From here on taskidAll is set, so the payment request, polling and
                            // section screens all use this server id.
                            taskidAll = jsonObjectData.getString("taskid");
                            mBornnan.setText("阳历：" + jsonObjectData.getString("yangli"));
                            mBornnv.setText("阳历：" + jsonObjectData.getString("nv_yangli"));

                            //支付信息
                            OkGo.<String>post("https://service.example/api/prepay/payinfo.html")
                                    .params("taskid", taskidAll)
                                    .params("type", "2")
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
                });
    }


    /**
     * Builds a new bottom dialog on each call. It starts a payment-method lookup, fills price and
     * title text from cached fields, restarts the midnight countdown and wires the option and
     * commit buttons.
     */
    private void showPaydialog() {
        MobclickAgent.onEvent(this, "bazihehun-PaymentPopupShow");
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Full screen width and 370 dp height, converted to pixels by BaseUtils.dip2px, anchored
        // to the bottom by the window gravity below.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = BaseUtils.dip2px(HehunresultActivity.this, 370);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not dismiss directly; it hands this dialog to FangqizhifuDialog,
                // which decides what happens to it.
                FangqizhifuDialog fangqizhifuDialog = new FangqizhifuDialog(HehunresultActivity.this, bottomDialog);
                fangqizhifuDialog.show();
            }
        });
        //获取控件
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

        // Asynchronous: the text, countdown and listeners below are set up before this answers,
        // and the response only adjusts which options are shown and the default choice.
        OkGo.<String>post("https://service.example/api/default/zhifu.html")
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

                            // Both "1": both rows shown, first option preselected (mIsZfb 0). Only
                            // weixin "1": first row hidden, mIsZfb 1. Only ali "1": second row
                            // hidden, mIsZfb 0. Both "0": commit button and options hidden. Any
                            // other pair leaves the inflated layout and mIsZfb as they were.
                            if (ali.equals("1") && weixin.equals("1")) {
                                //都开启
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rlZfb.setImageResource(R.drawable.icon_ischoose);
                                rlWx.setImageResource(R.drawable.icon_unchoose);
                                mIsZfb = 0;
                            }
                            if (ali.equals("0") && weixin.equals("1")) {
                                //微信开启
                                rl1.setVisibility(View.GONE);
                                rl2.setVisibility(View.VISIBLE);
                                rlWx.setImageResource(R.drawable.icon_ischoose);
                                mIsZfb = 1;
                            }
                            if (ali.equals("1") && weixin.equals("0")) {
                                //支付宝开启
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


        // These read whatever the chained payment-info request last stored, so the text reflects
        // the last loaded result.
        title.setText(titleS);
        subtitle.setText(subtitleS);
        xianjia.setText("￥" + priceS);
        yuanjia.setText("原价" + " ￥" + oldpriceS);
        // Removing pending callbacks before posting keeps a single countdown loop when the dialog
        // is opened again; two loops would each decrement leftTime.
        leftTime = getTomorrowZeroSeconds();
        handler.removeCallbacks(update_thread);
        handler.postDelayed(update_thread, 1000);
        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the already selected option does nothing; only a real switch swaps the
                // two icons.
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
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the web screen. The URL is chosen by mIsZfb, and the
                // title extra is left empty.
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(HehunresultActivity.this, NewwebviewAcitivity.class);
                if (mIsZfb == 0) {
                    intent.putExtra("url", linkSWX);
                } else {
                    intent.putExtra("url", linkS);
                }
                MobclickAgent.onEvent(HehunresultActivity.this, "bazihehun_PaymentPopup_paybuttonClick");
                intent.putExtra("title", "");
                startActivity(intent);

                // Polls every second after a one-second delay. A later tap while polling runs
                // reuses the existing timer.
                if (timer == null) {
                    timer = new Timer();
                    task = new HehunresultActivity.Task();
                    timer.schedule(task, 1000, 1000);
                }

            }
        });
        bottomDialog.show();
    }

    /**
     * Splits whole seconds into h:m:s, zero-padding only the seconds. Example: 3725 gives 62
     * minutes and 5 seconds, then 1 hour and 2 minutes, so "1:2:05". Hours are not wrapped, and
     * values beyond int range are truncated by intValue.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime;
        if (second < 10) {
            strtime = hour + ":" + minute + ":" + "0" + second;
        } else {
            strtime = hour + ":" + minute + ":" + second;
        }
        return strtime;
    }


    /**
     * Seconds from now to the next local midnight in the default time zone; integer division drops
     * the partial second. Example: at 22:30:00.000 it returns (1.5 h × 3600) = 5400.
     */
    public static long getTomorrowZeroSeconds() {
        long current = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long tomorrowzero = cal.getTimeInMillis(); //24点的毫秒数
        long tomorrowzeroSeconds = (tomorrowzero - current) / 1000;
        return tomorrowzeroSeconds;
    }


    /**
     * Timer runs run() on its own background thread, so it posts to the main-thread handler, and
     * the request and any view changes start there.
     */
    public class Task extends TimerTask {

        @Override
        public void run() {

            handler.post(new Runnable() {
                public void run() {
                    getPayforResult();
                }
            });

        }
    }

    /**
     * Asks the server whether the current task is paid. When paid, it stops and clears the timer
     * and task, finishes the web screen through its static instance, posts the refresh event and
     * shows a toast. When unpaid, it sends another request straight away, in addition to the timer
     * ticks.
     */
    private void getPayforResult() {
        OkGo.<String>post("https://service.example/api/prepay/payresult.html")
                .params("taskid", taskidAll)
                .params("type", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body();
                        try {
                            String data = new JSONObject(jsonString).getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);

                            // Overwritten here too, so section clicks unlock as soon as payment is
                            // seen, even before the refresh query returns.
                            ispay = jsonObjectData.getString("ispay");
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
                                // This activity is itself registered for this event, so
                                // messageEventBus re-queries and hides the locks.
                                EventBus.getDefault().post(new RefreshhehunBean("1"));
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


    /**
     * Delivered on the main thread, so getData can update views directly. It reloads the current
     * task to pick up the new pay flag and labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshhehunBean event) {
        getData(taskidAll);
    }


    /**
     * Stops the countdown and cancels the polling timer so Task stops posting queries after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus keeps no reference to this finished
        // screen.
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
}
