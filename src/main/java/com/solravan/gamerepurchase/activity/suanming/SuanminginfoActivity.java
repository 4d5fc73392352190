/*
 * Edits the user's profile. initView builds three option pickers and a date-hour picker, then
 * posts to the edit endpoint with no parameters. The reply loads name, sex, birth parts, job,
 * marriage status and phone into the form. Each picker writes its choice into the matching
 * TextView; the birth picker also updates dateStr, the "year-month-day-hour" string that save
 * splits. Save checks the name and dateStr, maps the sex label back to "1" or "2", and posts every
 * field to the same endpoint. It finishes when the reply's code is "200" and otherwise toasts its
 * msg.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuanminginfoActivity extends BaseActivity {

    /**
     * Built once in initDialog; the row click listeners only call show() on them.
     */
    private OptionsPickerView Xingbie,Hunyin,Gongzuo;
    private List<String> listXingbie=new ArrayList<>();
    private TimePickerView pvCustomLunar;
    /**
     * Birth time as dash-separated parts, empty until the load succeeds or the picker returns.
     * Server parts nian=1990, yue=5, ri=3, shi=14 give "1990-5-3-14". The picker gives the
     * zero-padded "1990-05-03-14".
     */
    String dateStr="";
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
    @BindView(R.id.xingbie)
    TextView mXingbie;
    @BindView(R.id.rlXingbie)
    RelativeLayout mRlXingbie;
    @BindView(R.id.shengri)
    TextView mShengri;
    @BindView(R.id.rlShengri)
    RelativeLayout mRlShengri;
    @BindView(R.id.hunyin)
    TextView mHunyin;
    @BindView(R.id.rlHunyin)
    RelativeLayout mRlHunyin;
    @BindView(R.id.gongzuo)
    TextView mGongzuo;
    @BindView(R.id.rlGongzuo)
    RelativeLayout mRlGongzuo;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.zhanghao)
    TextView mZhanghao;
    @BindView(R.id.save)
    TextView mSave;
    /**
     * Filled in initDialog; the picker's options1 index maps straight back into these lists.
     */
    private List<String> listHunyin=new ArrayList<>();
    private List<String> listGongzuo=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suanminginfo;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // Both pickers must exist before any row is tapped, which is why they are built before the
        // listeners below.
        initDialog();
        initLunarPicker();
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same URL as the save request, but posted without parameters; the reply is read as
        // data.info holding the stored profile.
        OkGo.<String>post("https://api.fortune.example/api/info/edit.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            String data=jsonObject.getString("data");
                            JSONObject jsonObjectData=new JSONObject(data);
                            String info=jsonObjectData.getString("info");
                            JSONObject jsonObjectInfo=new JSONObject(info);
                            mName.setText(jsonObjectInfo.getString("name"));
                            // Any sex value other than "1" shows "女". Save maps "男" back to "1"
                            // and anything else to "2".
                            if(jsonObjectInfo.getString("sex").equals("1")){
                                mXingbie.setText("男");
                            }else {
                                mXingbie.setText("女");
                            }
                            // The visible label reads like "1990年5月3日14时", while dateStr keeps the
                            // dashed form that save needs.
                            mShengri.setText(jsonObjectInfo.getString("nian")+"年"+
                                    jsonObjectInfo.getString("yue")+"月"+
                                    jsonObjectInfo.getString("ri")+"日"+
                                    jsonObjectInfo.getString("shi")+"时");
                            dateStr=jsonObjectInfo.getString("nian")+"-"+jsonObjectInfo.getString("yue")+"-"
                                    +jsonObjectInfo.getString("ri")+"-"+jsonObjectInfo.getString("shi");
                            // A JSON null comes back from getString as the text "null". Skipping
                            // it leaves the TextView as it was instead of showing the word "null".
                            if(!jsonObjectInfo.getString("gongzuo").equals("null")){
                                mGongzuo.setText(jsonObjectInfo.getString("gongzuo"));
                            }
                            if(!jsonObjectInfo.getString("hunyin").equals("null")){
                                mHunyin.setText(jsonObjectInfo.getString("hunyin"));
                            }

                            // The phone is only displayed; the save request does not send it.
                            mZhanghao.setText(jsonObjectInfo.getString("phone"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mRlXingbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Xingbie.show();
            }
        });
        mRlShengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomLunar.show();
            }
        });
        mRlHunyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hunyin.show();
            }
        });
        mRlGongzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gongzuo.show();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty name is reported first. An empty dateStr splits
                // into one element, so 1 < 4 reports the missing birth time.
                if(mName.getText().toString().equals("")){
                    showToast("姓名不能为空");
                }else if(dateStr.split("-").length<4){
                    showToast("请选择出生时间");
                }else {
                    // "1990-05-03-14" splits into nian 1990, yue 05, ri 03 and shi 14. Loaded
                    // values keep the server's form, such as yue "5".
                    String [] dateStrArray=dateStr.split("-");
                    String sex="";
                    // If sex was never loaded or picked, the label is not "男", so "2" is sent.
                    if(mXingbie.getText().toString().equals("男")){
                        sex="1";
                    }else {
                        sex="2";
                    }
                    OkGo.<String>post("https://api.fortune.example/api/info/edit.html")
                            .params("name",mName.getText().toString())
                            .params("nian",dateStrArray[0])
                            .params("yue",dateStrArray[1])
                            .params("ri",dateStrArray[2])
                            .params("shi",dateStrArray[3])
                            .params("sex",sex)
                            .params("hunyin",mHunyin.getText().toString())
                            .params("gongzuo",mGongzuo.getText().toString())
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String result = response.body();
                                    try {
                                        JSONObject jsonObject=new JSONObject(result);
                                        // The code is compared as a string; getString turns a
                                        // numeric 200 into "200" as well.
                                        if(jsonObject.getString("code").equals("200")){
                                            finish();
                                        }else {
                                            showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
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
     * Each picker has one column; options1 indexes the list given to setPicker. The lists are
     * appended to here, so a second call would duplicate their entries; initView calls this once.
     */
    private void initDialog(){
        listXingbie.add("男");
        listXingbie.add("女");
        Xingbie = new OptionsPickerBuilder(SuanminginfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                mXingbie.setText(listXingbie.get(options1));
            }
        }).build();
        Xingbie.setPicker(listXingbie);


        listHunyin.add("已婚");
        listHunyin.add("单身");
        listHunyin.add("恋爱中");
        Hunyin = new OptionsPickerBuilder(SuanminginfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                mHunyin.setText(listHunyin.get(options1));
            }
        }).build();
        Hunyin.setPicker(listHunyin);

        listGongzuo.add("待业");
        listGongzuo.add("学生");
        listGongzuo.add("个体经营");
        listGongzuo.add("公务员");
        listGongzuo.add("白领");
        listGongzuo.add("公司高管");
        listGongzuo.add("退休");
        Gongzuo = new OptionsPickerBuilder(SuanminginfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                mGongzuo.setText(listGongzuo.get(options1));
            }
        }).build();
        Gongzuo.setPicker(listGongzuo);
    }

    /**
     * Produces the four dash-separated parts that save splits; 3 May 1990 at 14:00 becomes
     * "1990-05-03-14". Default locale and time zone apply.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");
        return format.format(date);
    }

    /**
     * The display form of the same date: "1990年05月03日14时".
     */
    private String getTimeText(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时");
        return format.format(date);
    }

    /**
     * The picker opens at 1 Jan 1985 and allows 1945-01-01 through 2016-12-31. Calendar months are
     * zero-based, so 0 is January and 11 is December. Fields not set keep the current time of day.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1985, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2016, 11, 31);

        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mShengri.setText(getTimeText(date));
                dateStr=getTime(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel selection to onTimeSelect,
                                // and only then is the picker dismissed.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so mShengri
                                // and dateStr keep their previous values.
                                pvCustomLunar.dismiss();
                            }
                        });
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's own lunar state instead of reading isChecked;
                                // the two agree as long as only this checkbox changes the mode.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                // Checked gives the year column 0.8 and the others 1.0; unchecked
                                // restores 1 and 1.1.
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1.0f : 1.1f);
                            }
                        });
                    }

                    // the year column gets its own weight, all other columns share the second one
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        // Child 0 is treated as the year column, and every child's params must be
                        // LinearLayout.LayoutParams for these casts.
                        ViewGroup timePicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View childYear = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams paramsYear = (LinearLayout.LayoutParams) childYear.getLayoutParams();
                        paramsYear.weight = yearWeight;
                        childYear.setLayoutParams(paramsYear);
                        // Starts at 1 so the year column keeps its own weight.
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View child = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                            params.weight = weight;
                            child.setLayoutParams(params);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }


}
