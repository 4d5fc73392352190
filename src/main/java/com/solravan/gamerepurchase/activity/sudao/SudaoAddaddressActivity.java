/*
 * Lets the user create a new address from a region picked in a wheel picker plus a typed detail
 * line, then posts it to the server. initView wires three pieces: the picker writes its choice
 * into mDizhi, tapping mRlQuyu opens the picker, and mCommit checks both fields before sending.
 * The address travels as one string, region and detail joined by a hyphen, which
 * SudaomodifyaddressActivity later splits at the first hyphen. On a "200" code it posts
 * RefreshaddresslistEventBean and closes; any other code shows the server's msg.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshaddresslistEventBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增地址：地区 + 详细地址，保存为 "地区-详细地址"
 */
public class SudaoAddaddressActivity extends BaseActivity {
    /**
     * Region choices, also read by SudaomodifyaddressActivity; the picker index maps straight into
     * this list, e.g. options1 = 2 gives 广东省广州市. Arrays.asList makes a fixed-size list, so add or
     * remove throws; change the literal instead.
     */
    static final List<String> QUYU = Arrays.asList("北京市", "上海市", "广东省广州市", "广东省深圳市", "浙江省杭州市", "四川省成都市");

    @BindView(R.id.dizhi)
    TextView mDizhi;
    @BindView(R.id.rlQuyu)
    RelativeLayout mRlQuyu;
    @BindView(R.id.xiangxidizhi)
    EditText mXiangxidizhi;
    @BindView(R.id.commit)
    TextView mCommit;
    /**
     * Built once in initView and shown again on each tap of the region row, so the last selection
     * is kept between openings.
     */
    private OptionsPickerView pvQuyu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudaoaddaddress;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("新增地址");
        pvQuyu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only one column is set on the picker, so options1 alone matters and option2 and
                // options3 are ignored.
                mDizhi.setText(QUYU.get(options1));
            }
        }).build();
        pvQuyu.setPicker(QUYU);
        mRlQuyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvQuyu.show();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region is checked first, so with both fields empty only the region toast
                // appears and no request is sent.
                if (mDizhi.getText().toString().equals("")) {
                    showToast("请选择地区");
                } else if (mXiangxidizhi.getText().toString().equals("")) {
                    showToast("请填写详细地址");
                } else {
                    // Sends the channel name from app meta-data, the user id stored under "fqyuid"
                    // (empty string when absent) and the joined address, e.g. 北京市 with A栋301
                    // becomes 北京市-A栋301. Hyphens typed in the detail survive a later edit, because
                    // the split happens only at the first hyphen and no region name contains one.
                    OkGo.<String>post("https://api.example/api/address/add.html")
                            .params("baoming", Urls.getAppMetaData(SudaoAddaddressActivity.this, "UMENG_CHANNEL"))
                            .params("userid", ShareDataUtils.getString(SudaoAddaddressActivity.this, "fqyuid", ""))
                            .params("address", mDizhi.getText().toString() + "-" + mXiangxidizhi.getText().toString())
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        // A body that isn't JSON, or lacks code or msg, throws
                                        // JSONException, which is only logged, so the screen stays
                                        // open with no toast.
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // getString converts a numeric 200 to "200", so both a
                                        // number and a string match.
                                        if (jsonObject.getString("code").equals("200")) {
                                            EventBus.getDefault().post(new RefreshaddresslistEventBean());
                                            finish();
                                        } else {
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
        // Fills the @BindView fields from this activity's layout; initView and its listeners read
        // those fields.
        ButterKnife.bind(this);
    }
}
