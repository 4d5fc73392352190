/*
 * Collects a name, a sex and a birth date with hour, then posts them to the server as separate
 * year, month, day and hour fields. The birth time comes from a custom picker built once in
 * initLunarPicker. Its confirm button fills both the visible text in mBorn and the machine form in
 * dateStr, and its checkbox flips the wheels between solar and lunar calendars. The submit handler
 * checks the form in order and shows a loading dialog during the request. On a "200" code it posts
 * MyBean("1") on EventBus and closes; other codes show the server's msg.
 */
package com.solravan.gamerepurchase.activity.suanming;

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
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料：姓名、性别、出生时间，提交后首页刷新运势
 */
public class ZiliaoActivity extends BaseActivity {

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
    /**
     * Built by initLunarPicker and shared by the born field's click handler and the picker
     * layout's own confirm, cancel and calendar controls.
     */
    private TimePickerView pvCustomLunar;
    /**
     * 选中的出生时间 "yyyy-MM-dd-HH"
     */
    String dateStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ziliao;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("完善资料");

        // Must run before any tap on mBorn, since the click handler shows pvCustomLunar without a
        // null check.
        initLunarPicker();
        mBorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomLunar.show();
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failure: an empty name, then a name BaseUtils.isChinese
                // rejects, then an empty birth field. The name is not trimmed, so spaces count.
                if (mName.getText().toString().equals("")) {
                    showToast("请输入姓名");
                } else if (!BaseUtils.isChinese(mName.getText().toString())) {
                    showToast("请输入汉字");
                } else if (mBorn.getText().toString().equals("")) {
                    showToast("请选择出生时间");
                } else {
                    // In this class mBorn is set only in onTimeSelect, which sets dateStr in the
                    // same step, so dateStr here has four parts. For example, 8 a.m. on 1 January
                    // 1985 gives "1985-01-01-08", sent as nian 1985, yue 01, ri 01, shi 08.
                    String[] split = dateStr.split("-");
                    String sex = "";
                    // Any state other than male checked, including neither button checked, sends
                    // "2".
                    if (mMaleRb.isChecked()) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }
                    // The dialog is dismissed in both onSuccess and onError, so every finished
                    // request closes it.
                    loadingDialog.show();
                    OkGo.<String>post("https://fortune.example/api/info/edit.html")
                            .params("name", mName.getText().toString())
                            .params("nian", split[0])
                            .params("yue", split[1])
                            .params("ri", split[2])
                            .params("shi", split[3])
                            .params("sex", sex)
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    loadingDialog.dismiss();
                                    String result = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Compared as text; org.json's getString also turns a
                                        // numeric 200 into "200".
                                        if (jsonObject.getString("code").equals("200")) {
                                            // Posted before finish, so a screen listening for
                                            // MyBean can refresh; "1" is the only value this class
                                            // sends.
                                            EventBus.getDefault().post(new MyBean("1"));
                                            finish();
                                        } else {
                                            showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        // A reply that is not JSON, or that lacks code or msg, is
                                        // only logged; the dialog is already dismissed and the
                                        // form stays open.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    loadingDialog.dismiss();
                                    // Network or server errors show a fixed toast and leave the
                                    // form filled in for another try.
                                    showToast("提交失败，请检查网络");
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mName, mMaleRb and the other annotated fields; before this call they are null.
        ButterKnife.bind(this);
    }

    private String getTime(Date date) {
        // Builds the machine form for dateStr: 24-hour, zero-padded and dash-separated, so
        // split("-") yields year, month, day and hour in that order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");
        return format.format(date);
    }

    private String getTimeText(Date date) {
        // Builds the display form for mBorn from the same Date that getTime uses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时");
        return format.format(date);
    }

    /**
     * Builds the picker once. It shows only the year, month, day and hour wheels (the type flags
     * hide minutes and seconds), limits dates to 1945 through 2016, and opens at 1 January 1985.
     * Its custom layout's controls are wired in customLayout.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so (1945, 0, 1) is 1 January 1945 and (2016, 11, 31) is 31
        // December 2016. Only the date fields are set, so each Calendar keeps the current time of
        // day.
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2016, 11, 31);
        selectedDate.set(1985, 0, 1);
        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both texts come from one Date, so the displayed and submitted values always
                // agree.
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
                                // returnData passes the wheels' current value to onTimeSelect
                                // before the picker closes; cancel only dismisses, leaving mBorn
                                // and dateStr as they were.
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
                        //公历农历切换
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips whatever mode the picker is in rather than reading
                                // isChecked, so each change of the box switches the mode once.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                // In lunar mode the year wheel gets weight 0.8 against 1.0 for
                                // each other wheel; in solar mode it gets 1.0 against 1.1, a year
                                // share of about 0.91.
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
                        // Child 0 is taken as the year wheel, and every later child gets the
                        // shared weight. Each child's layout params must be LinearLayout params,
                        // or the cast throws.
                        ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) year.getLayoutParams();
                        params.weight = yearWeight;
                        year.setLayoutParams(params);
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
