/*
 * Collects a name, a sex and a birth hour, then passes them to the result screen. initView wires
 * the header link to the records screen and the two help controls to an explanation dialog. It
 * loads a bottom ad whose click target comes from the server and builds the date picker. The
 * picker fills two parallel values: mBorn holds the display text and dateStr holds a
 * dash-separated form. The commit handler validates the inputs, splits dateStr into year, month,
 * day and hour extras, and starts BazicesuanresultActivity.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.dialog.BazicesuanshuomingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BazisuanmingZiliaoActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.male_rb)
    RadioButton mMaleRb;
    @BindView(R.id.famale_rb)
    RadioButton mFamaleRb;
    @BindView(R.id.sex_rg)
    RadioGroup mSexRg;
    @BindView(R.id.born)
    TextView mBorn;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.shuoming)
    ImageView mShuoming;
    @BindView(R.id.shuoming2)
    TextView mShuoming2;
    @BindView(R.id.ad1)
    ImageView mAd1;
    /**
     * Built once by initLunarPicker and reused on every tap of mBorn. It must exist before that
     * click listener can fire.
     */
    private TimePickerView pvCustomLunar;
    /**
     * Machine-readable birth time in yyyy-MM-dd-HH form. It is written only together with mBorn's
     * text, so a non-empty mBorn implies four dash-separated parts here.
     */
    String dateStr = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bazisuanmingziliao;
    }

    @Override
    protected void initView() {
        super.initView();
        tvRightwenzi.setText("测算记录");
        setHeaderTitle("八字测算");

        // The right header text opens the past calculation records screen.
        tvRightwenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(CesuanjiluActivity.class);
            }
        });

        // Both the icon and the text beside it open a new explanation dialog on each tap.
        mShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BazicesuanshuomingDialog dialog = new BazicesuanshuomingDialog(BazisuanmingZiliaoActivity.this);
                dialog.show();
            }
        });
        mShuoming2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BazicesuanshuomingDialog dialog = new BazicesuanshuomingDialog(BazisuanmingZiliaoActivity.this);
                dialog.show();
            }
        });

        // Requests the bottom ad with type 1. The request is tagged with this activity, so it is
        // grouped with the screen's other requests.
        OkGo.<String>post("https://fortune.example/api/bazi/ad.html").params("type", "1").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The ad field is read as a string and parsed again. This works
                            // whether the server sends a nested object or a JSON-encoded string.
                            String ad = jsonObject.getString("ad");
                            final JSONObject jsonObject1 = new JSONObject(ad);
                            // The image is shown and the click listener set only after a
                            // successful parse. On any JSON error the ad view keeps no image and
                            // no click handling.
                            Glide.with(BazisuanmingZiliaoActivity.this).load(jsonObject1.getString("img")).into(mAd1);
                            mAd1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Records an analytics event for each ad tap before
                                    // navigating.
                                    MobclickAgent.onEvent(BazisuanmingZiliaoActivity.this, "bazicesuan-BottomAdvertisementClick");
                                    try {
                                        // A local ad with location 1 reopens this same input
                                        // screen, and any other local location opens the
                                        // marriage-matching input screen. A non-local ad treats
                                        // location as a URL for the in-app web view, with an empty
                                        // title.
                                        if (jsonObject1.getString("type").equals("local")) {
                                            if (jsonObject1.getString("location").equals("1")) {
                                                jumpActivity(BazisuanmingZiliaoActivity.class);
                                            } else {
                                                jumpActivity(HehunziliaoActivity.class);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(BazisuanmingZiliaoActivity.this, NewwebviewAcitivity.class);
                                            intent.putExtra("url", jsonObject1.getString("location"));
                                            intent.putExtra("title", "");
                                            startActivity(intent);
                                        }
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

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty name, then a name rejected by BaseUtils.isChinese,
                // then no birth time chosen. Only the first failing check shows its toast.
                if (mName.getText().toString().equals("")) {
                    showToast("请输入姓名");
                } else if (!BaseUtils.isChinese(mName.getText().toString())) {
                    showToast("请输入汉字");
                } else if (mBorn.getText().toString().equals("")) {
                    showToast("请选择出生时间");
                } else {
                    // For example, a pick of 8 a.m. on 1 January 1985 gives dateStr 1985-01-01-08,
                    // which splits into 1985, 01, 01 and 08 for nian, yue, ri and shi.
                    String[] split = dateStr.split("-");
                    String sex = "";
                    // Sex is sent as 1 only when the male button is checked. Every other state,
                    // including neither button checked, sends 2.
                    if (mMaleRb.isChecked()) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }
                    MobclickAgent.onEvent(BazisuanmingZiliaoActivity.this, "bazicesuan-CalculationClick");
                    Intent intent = new Intent();
                    intent.setClass(BazisuanmingZiliaoActivity.this, BazicesuanresultActivity.class);
                    intent.putExtra("name", mName.getText().toString());
                    intent.putExtra("nian", split[0]);
                    intent.putExtra("yue", split[1]);
                    intent.putExtra("ri", split[2]);
                    intent.putExtra("shi", split[3]);
                    intent.putExtra("sex", sex);
                    // which is fixed at 1 for requests coming from this screen.
                    intent.putExtra("which","1");
                    startActivity(intent);
                }
            }
        });
        // The picker is built before mBorn gets its listener, so the listener never sees a null
        // pvCustomLunar.
        initLunarPicker();
        mBorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomLunar.show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取时间
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The dashes are what the commit handler splits on. Changing this pattern changes which
        // extra receives which part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");
        return format.format(date);
    }

    private String getTimeText(Date date) {//可根据需要自行截取数据显示
        // Display form of the same instant, shown in mBorn, for example 1985年01月01日08时.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时");
        return format.format(date);
    }
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range runs from 1 January 1945 to 31 December
        // 2016. The picker opens on 1 January 1985. The time of day in these calendars comes from
        // Calendar.getInstance.
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2016, 11, 31);
        selectedDate.set(1985, 0, 1);
        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mBorn.setText(getTimeText(date));
                dateStr = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel values to the
                                // OnTimeSelectListener above. It must run before dismiss so the
                                // choice is delivered.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        //公历農历切换
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's calendar mode from its current state. It then
                                // sets the year column to weight 0.8 and the other columns to 1.0
                                // when checked, or 1.0 and 1.1 when unchecked.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                float yearWeight = isChecked ? 0.8f : 1.0f;
                                float weight = isChecked ? 1.0f : 1.1f;
                                setTimePickerChildWeight(v, yearWeight, weight);
                            }
                        });
                    }

                    /**
                     * 设置各个子选项的权重
                     */
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        // Assumes the first child of the timepicker container is the year column
                        // and that every child uses LinearLayout parameters. Setting the params
                        // back triggers a fresh layout with the new weights.
                        ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) year.getLayoutParams();
                        params.weight = yearWeight;
                        year.setLayoutParams(params);
                        //这部分设置各个子控件的权重
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View child = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) child.getLayoutParams();
                            params2.weight = weight;
                            child.setLayoutParams(params2);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }
}
