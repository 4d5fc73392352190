/*
 * Shows four text sections for one calculation, fetched by the taskid extra from the starting
 * intent. initView hides the shared header and wires this layout's own back button to finish. It
 * then calls getData, which shows the loading dialog, posts taskid and fills the four TextViews
 * from the response's data object.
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

public class CesuanyunshiActivity extends BaseActivity {

    private String taskid;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.zhengti)
    TextView mZhengti;
    @BindView(R.id.aiqing)
    TextView mAiqing;
    @BindView(R.id.shiye)
    TextView mShiye;
    @BindView(R.id.caifu)
    TextView mCaifu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cesuanyunshi;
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

        // Read before getData, which sends it. It stays null if the intent has no "taskid" extra.
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://app.example/api/bazi/yunshi.html")
                .params("taskid", taskid)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before parsing, so it closes even when the JSON below is
                // malformed. onError dismisses it when the request itself fails.
                loadingDialog.dismiss();
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");

                        // The value of data is parsed again as an object to reach zhengti, aiqing,
                        // caifu and shiye. Each text gets four leading spaces as a paragraph
                        // indent. A missing key stops at that point, and the sections after it are
                        // left unset.
                        JSONObject jsonObjectData = new JSONObject(data);
                        String zhengti = jsonObjectData.getString("zhengti");
                        mZhengti.setText("    "+zhengti);
                        String aiqing = jsonObjectData.getString("aiqing");
                        mAiqing.setText("    "+aiqing);
                        String caifu = jsonObjectData.getString("caifu");
                        mCaifu.setText("    "+caifu);
                        String shiye = jsonObjectData.getString("shiye");
                        mShiye.setText("    "+shiye);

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
