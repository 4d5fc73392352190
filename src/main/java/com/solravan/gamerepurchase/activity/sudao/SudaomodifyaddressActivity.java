/*
 * Edits or deletes one stored address, identified by the "id" and "address" extras of the starting
 * Intent. initView splits the address at its first hyphen into region and detail, reuses
 * SudaoAddaddressActivity.QUYU for the region picker, and swaps the base header for the layout's
 * own back button. Commit checks the fields and sends the edit endpoint with the rejoined address;
 * delete sends the delete endpoint with no address. Both go through send, which adds id, channel
 * and user id and, on code "200", posts RefreshaddresslistEventBean and closes.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或删除一个地址（extra id、address）
 */
public class SudaomodifyaddressActivity extends BaseActivity {
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.delete)
    TextView mDelete;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.dizhi)
    TextView mDizhi;
    @BindView(R.id.rlQuyu)
    RelativeLayout mRlQuyu;
    @BindView(R.id.xiangxidizhi)
    EditText mXiangxidizhi;
    @BindView(R.id.commit)
    TextView mCommit;
    private OptionsPickerView pvQuyu;
    /**
     * Address id from the Intent; send attaches it to both edit and delete requests.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudaomodifyaddress;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the base header; this layout carries its own header views, and mHeaderBackBtn is
        // wired to finish below.
        toggleBaseHeader(false);
        id = getIntent().getStringExtra("id");
        String address = getIntent().getStringExtra("address");
        // Splits at the first hyphen: 北京市-A栋301 gives 北京市 and A栋301. With no hyphen, i is -1, so
        // the region is left empty and substring(0) puts the whole string into the detail field.
        int i = address.indexOf("-");
        mDizhi.setText(i < 0 ? "" : address.substring(0, i));
        mXiangxidizhi.setText(address.substring(i + 1));

        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pvQuyu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same index-to-name mapping as the add screen, because both read the one QUYU
                // list.
                mDizhi.setText(SudaoAddaddressActivity.QUYU.get(options1));
            }
        }).build();
        pvQuyu.setPicker(SudaoAddaddressActivity.QUYU);
        mRlQuyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvQuyu.show();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks in the same order as the add screen; the delete button skips them
                // entirely.
                if (mDizhi.getText().toString().equals("")) {
                    showToast("请选择地区");
                } else if (mXiangxidizhi.getText().toString().equals("")) {
                    showToast("请填写详细地址");
                } else {
                    send(OkGo.<String>post("https://api.example/api/address/edit.html")
                            .params("address", mDizhi.getText().toString() + "-" + mXiangxidizhi.getText().toString()));
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete carries no address param; the server gets only id, channel and user id
                // from send.
                send(OkGo.<String>post("https://api.example/api/address/delete.html"));
            }
        });
    }

    private void send(PostRequest<String> request) {
        // Adds the params that edit and delete share, so the two requests differ only in endpoint
        // and the address param.
        request.params("id", id)
                .params("baoming", Urls.getAppMetaData(this, "UMENG_CHANNEL"))
                .params("userid", ShareDataUtils.getString(this, "fqyuid", ""))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A numeric or string 200 both match, since getString converts; any
                            // other code shows msg and leaves the screen open. Bad JSON or missing
                            // keys are only logged.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, including the custom header views, that initView uses.
        ButterKnife.bind(this);
    }
}
