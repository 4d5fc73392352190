/*
 * Shows a form for creating a plan with a name, a total amount, a repeat cycle and a per-time
 * amount. Tapping the cycle field opens a one-level picker of yearly, monthly and daily. Commit
 * requires the three text fields to be non-empty, then posts the values with the stored user id
 * and the "type" intent extra as the "img" field. On a "200" reply it toasts, broadcasts
 * FindBean("1") on EventBus and closes.
 */
package com.solravan.gamerepurchase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.FindBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewjihuadetailsActivity extends BaseActivity {

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jihuadetails;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("新建计划");
        // Read from the launching intent and sent later as "img". It is null if the caller did not
        // supply it.
        type=getIntent().getStringExtra("type");

        // The picker is built before the click listener is set, so pvOption is non-null whenever
        // the date field is tapped.
        initChooseDialog();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOption.show();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three edit texts are checked. Any one of them empty shows the "fill in
                // information" toast and sends nothing.
                if (et1.getText().toString().equals("")||et2.getText().toString().equals("")||et3.getText().toString().equals("")){
                    showToast("请填写信息");
                }else {
                    Map<String, Object> map = new HashMap<>();
                    // The user id comes from key "fqyuid", which LoginActivity writes after a
                    // successful login. It defaults to "" when nothing is stored.
                    DXEApplication.mInstance().put(map, "cunuserid", ShareDataUtils.getString(NewjihuadetailsActivity.this,"fqyuid",""));
                    DXEApplication.mInstance().put(map, "name", et1.getText().toString());
                    DXEApplication.mInstance().put(map, "amount",et2.getText().toString());
                    // Removing "每" sends just the unit, for example "每月" becomes "月". Any other
                    // text in the field is sent with that character removed.
                    DXEApplication.mInstance().put(map, "zhouqi",date.getText().toString().replace("每",""));
                    DXEApplication.mInstance().put(map, "amountonce",et3.getText().toString());
                    DXEApplication.mInstance().put(map, "img",type);

                    OkGo.<String>post("https://api.calendar.example/api/cun/add")

                            .params(DXEApplication.mInstance().encryptionParm(map))

                            .tag(this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            final String json = response.body();
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                // The code is compared as a string. A missing "code" or "msg"
                                // throws JSONException, which is only printed.
                                if (jsonObject.getString("code").equals("200")){
                                    showToast("创建成功");
                                    // Listeners learn about the new plan before this screen
                                    // closes.
                                    EventBus.getDefault().post(new FindBean("1"));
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

    private OptionsPickerView pvOption;
    private List<String> list;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity after the base class's onCreate has run.
        ButterKnife.bind(this);

    }
    /**
     * The order of the list sets the picker indexes: 0 is yearly, 1 is monthly, 2 is daily.
     */
    private void initChooseDialog(){
        list=new ArrayList<>();
        list.add("每年");
        list.add("每月");
        list.add("每日");

        pvOption = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                date.setText(list.get(options1));
            }
        }).build();
        pvOption.setPicker(list);
    }
}
