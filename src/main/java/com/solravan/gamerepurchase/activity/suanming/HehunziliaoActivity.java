/*
 * Collects a man's and a woman's name and birth time, checks them, and starts HehunresultActivity
 * with each birth time split into year, month, day and hour extras. Each birth field opens its own
 * picker. The picker's confirm callback writes both the visible label and a hyphen-joined string
 * (dateStr1 or dateStr2), which the submit handler later splits. At start it also posts an ad
 * request, loads the returned image into mAd1, and sends taps on it either to a local screen or to
 * a web view.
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
import com.solravan.gamerepurchase.utils.dialog.HehunshuomingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HehunziliaoActivity extends BaseActivity {
    @BindView(R.id.namenan)
    EditText mNamenan;
    @BindView(R.id.bornnan)
    TextView mBornnan;
    @BindView(R.id.namenv)
    EditText mNamenv;
    @BindView(R.id.bornnv)
    TextView mBornnv;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.shuoming)
    ImageView mShuoming;
    @BindView(R.id.shuoming2)
    TextView mShuoming2;
    @BindView(R.id.ad1)
    ImageView mAd1;
    /**
     * Each picker is built once in initView and then reused every time its field is tapped.
     */
    private TimePickerView pvCustomLunar1;
    private TimePickerView pvCustomLunar2;
    /**
     * These hold the confirmed birth time as "yyyy-MM-dd-HH". They stay empty until a picker's
     * confirm button is pressed.
     */
    String dateStr1="";
    String dateStr2="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hehunziliao;
    }
    @Override
    protected void initView() {
        super.initView();
        tvRightwenzi.setText("测算记录");
        setHeaderTitle("八字合婚");
        // Both explanation controls open the same dialog, and each tap creates a new dialog
        // instance.
        mShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HehunshuomingDialog hehunshuomingDialog = new HehunshuomingDialog(HehunziliaoActivity.this);
                hehunshuomingDialog.show();
            }
        });
        mShuoming2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HehunshuomingDialog hehunshuomingDialog = new HehunshuomingDialog(HehunziliaoActivity.this);
                hehunshuomingDialog.show();
            }
        });
        tvRightwenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(HehunjiluActivity.class);
            }
        });
        // Build both pickers here so the field listeners below have a non-null picker to show.
        initLunarPicker1();
        initLunarPicker2();
        mBornnan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomLunar1.show();
            }
        });
        mBornnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomLunar2.show();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, and the first one that fails shows a toast and
                // stops. Each name must be non-empty and must pass BaseUtils.isChinese.
                if(mNamenan.getText().toString().equals("")){
                    showToast("请输入男方姓名");
                }else if(!BaseUtils.isChinese(mNamenan.getText().toString())){
                    showToast("男方姓名请输入汉字");
                }else if(mBornnan.getText().toString().equals("")){
                    showToast("请选择出生时间");
                }else if(mNamenv.getText().toString().equals("")){
                    showToast("请输入女方姓名");
                }else if(!BaseUtils.isChinese(mNamenv.getText().toString())){
                    showToast("女方姓名请输入汉字");
                }else if(mBornnv.getText().toString().equals("")){
                    showToast("请选择出生时间");
                }else{
                    // The analytics event is logged only after every check has passed.
                    MobclickAgent.onEvent(HehunziliaoActivity.this,"bazihehun-CalculationClick");

                    // Splitting depends on the getTime format. For example, "1985-01-01-15" gives
                    // ["1985","01","01","15"], so indexes 0 to 3 are year, month, day and 24-hour
                    // hour.
                    String[] dateStrArray1 = dateStr1.split("-");
                    String[] dateStrArray2 = dateStr2.split("-");
                    Intent intent = new Intent();
                    intent.setClass(HehunziliaoActivity.this, HehunresultActivity.class);
                    intent.putExtra("name",mNamenan.getText().toString());
                    intent.putExtra("nian",dateStrArray1[0]);
                    intent.putExtra("yue",dateStrArray1[1]);
                    intent.putExtra("ri",dateStrArray1[2]);
                    intent.putExtra("shi",dateStrArray1[3]);
                    intent.putExtra("which","1");
                    intent.putExtra("nv_name",mNamenv.getText().toString());
                    intent.putExtra("nv_nian",dateStrArray2[0]);
                    intent.putExtra("nv_yue",dateStrArray2[1]);
                    intent.putExtra("nv_ri",dateStrArray2[2]);
                    intent.putExtra("nv_shi",dateStrArray2[3]);
                    startActivity(intent);

                }
            }
        });
        // Posts type=2 and tags the request with this activity so it can be cancelled by that tag.
        OkGo.<String>post("https://ads.example/api/bazi/ad.html").params("type","2").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // The "ad" field holds a string that is itself JSON, so it is parsed a
                            // second time.
                            JSONObject jsonObject = new JSONObject(json);
                            String ad = jsonObject.getString("ad");
                            final JSONObject jsonObject1 = new JSONObject(ad);
                            // Glide.with(activity) ties the image load to this activity's
                            // lifecycle.
                            Glide.with(HehunziliaoActivity.this).load(jsonObject1.getString("img")).into(mAd1);
                            // The click listener is set only after parsing succeeds. If any key is
                            // missing, the image and the click handler both stay unset.
                            mAd1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(HehunziliaoActivity.this,"bazihehun-BottomAdvertisementClick");
                                    try {
                                        // A "local" ad opens BazisuanmingZiliaoActivity when
                                        // location is "1" and otherwise opens this screen again.
                                        // Any other type treats location as a URL for the web
                                        // view.
                                        if(jsonObject1.getString("type").equals("local")){
                                            if(jsonObject1.getString("location").equals("1")){
                                                jumpActivity(BazisuanmingZiliaoActivity.class);
                                            }else{
                                                jumpActivity(HehunziliaoActivity.class);
                                            }
                                        }else{
                                            Intent intent = new Intent();
                                            intent.setClass(HehunziliaoActivity.this, NewwebviewAcitivity.class);
                                            intent.putExtra("url",jsonObject1.getString("location"));
                                            intent.putExtra("title","");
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
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }
    /**
     * Machine format read by the submit handler. For example, 3 PM on 1 Jan 1985 becomes
     * "1985-01-01-15" (HH is 24-hour).
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");
        return format.format(date);
    }
    /**
     * Display form of the same fields, with Chinese unit characters after year, month, day and
     * hour.
     */
    private String getTimeText(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时");
        return format.format(date);
    }
    private void initLunarPicker1() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are 0-based, so this is 1 January 1985, the date the picker first shows.
        selectedDate.set(1985, 0, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so selection is limited to 1945-01-01 through 2016-12-31.
        endDate.set(2016, 11, 31);

        // This callback runs when returnData is called from the confirm button. It is the only
        // place that sets mBornnan and dateStr1.
        pvCustomLunar1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBornnan.setText(getTimeText(date));
                dateStr1=getTime(date);

            }
        }).setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        // The custom layout must contain tv_finish, iv_cancel, cb_lunar and
                        // timepicker, or these lookups return null and the later calls fail.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must come before dismiss so the selection is
                                // delivered. Cancel only dismisses and leaves earlier values in
                                // place.
                                pvCustomLunar1.returnData();
                                pvCustomLunar1.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar1.dismiss();
                            }
                        });

                        final CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This flips the picker's current mode instead of reading
                                // isChecked.
                                pvCustomLunar1.setLunarCalendar(!pvCustomLunar1.isLunarCalendar());
                                // Checked gives the year column weight 0.8 and the others 1.
                                // Unchecked gives year 1 and the others 1.1, so the year column is
                                // narrower in lunar mode.
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1f : 1.1f);
                            }
                        });

                    }

                    // Assumes the year column is the timepicker's first child and that every child
                    // uses LinearLayout.LayoutParams. Otherwise the casts throw.
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        ViewGroup timePicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                        lp.weight = yearWeight;
                        year.setLayoutParams(lp);
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View child = timePicker.getChildAt(i);
                            lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                            lp.weight = weight;
                            child.setLayoutParams(lp);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }
    /**
     * Mirrors initLunarPicker1 but writes mBornnv and dateStr2, so any change to one picker must
     * be repeated here.
     */
    private void initLunarPicker2() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1985, 0, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2016, 11, 31);

        pvCustomLunar2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBornnv.setText(getTimeText(date));
                // This is the only writer of dateStr2, and the submit handler splits it into the
                // nv_* extras.
                dateStr2=getTime(date);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in the first picker, returnData must come before dismiss so
                                // that onTimeSelect receives the chosen date.
                                pvCustomLunar2.returnData();
                                pvCustomLunar2.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar2.dismiss();
                            }
                        });

                        final CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips this picker's own mode, independently of the first picker.
                                pvCustomLunar2.setLunarCalendar(!pvCustomLunar2.isLunarCalendar());
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1f : 1.1f);
                            }
                        });

                    }

                    // Same column-weight logic as the first picker, with the same assumptions
                    // about the layout.
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        ViewGroup timePicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                        lp.weight = yearWeight;
                        year.setLayoutParams(lp);
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View child = timePicker.getChildAt(i);
                            lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                            lp.weight = weight;
                            child.setLayoutParams(lp);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }
}
