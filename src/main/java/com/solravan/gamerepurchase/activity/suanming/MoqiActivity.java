/*
 * Loads two texts for the task id in its launching intent and shows them in the two text fields.
 * The commit area forwards the same task id to HehunzhishuActivity. Unlike MingyunActivity, it
 * makes no payment check and never changes the lock image.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MoqiActivity extends BaseActivity {
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    @BindView(R.id.textnan)
    TextView mTextnan;
    @BindView(R.id.textnv)
    TextView mTextnv;
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moqi;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // Read before getData, which posts it.
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
        // Navigation waits for no server reply; taskid is null if the intent lacked the extra.
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskid);
                jumpActivity(HehunzhishuActivity.class, bundle);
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
     * failure still closes it but leaves both texts unchanged.
     */
    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://service.example/api/hehun/moqi.html")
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
                            // Both keys must exist. Either one missing skips both texts, since
                            // setText runs only after both reads succeed.
                            String boy = jsonObject1.getString("boy");
                            String girl = jsonObject1.getString("girl");
                            // Four spaces indent the first line of each paragraph.
                            mTextnan.setText("    " + boy);
                            mTextnv.setText("    " + girl);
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
}
