/*
 * Shows two records, one from a "boy" object and one from a "girl" object, fetched by posting the
 * task id that arrives in the launch intent. initView reads that id, wires the back and commit
 * buttons, and starts getData. The response callback then fills six text views: the unsuffixed
 * ones from "boy" and the S-suffixed ones from "girl". The taskid field is the only state shared
 * between the request and the commit button, which passes the same id on to RizhupeiouActivity.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ZinvtongbuActivity extends BaseActivity {


    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.v1)
    View mV1;
    @BindView(R.id.namenan)
    TextView mNamenan;
    @BindView(R.id.v2)
    View mV2;
    @BindView(R.id.l1)
    LinearLayout mL1;
    @BindView(R.id.line2nan)
    TextView mLine2nan;
    @BindView(R.id.v22)
    View mV22;
    @BindView(R.id.l2)
    LinearLayout mL2;
    @BindView(R.id.line3nan)
    TextView mLine3nan;
    @BindView(R.id.v23)
    View mV23;
    @BindView(R.id.v1S)
    View mV1S;
    @BindView(R.id.namenanS)
    TextView mNamenanS;
    @BindView(R.id.v2S)
    View mV2S;
    @BindView(R.id.l1S)
    LinearLayout mL1S;
    @BindView(R.id.line2nanS)
    TextView mLine2nanS;
    @BindView(R.id.v22S)
    View mV22S;
    @BindView(R.id.l2S)
    LinearLayout mL2S;
    @BindView(R.id.line3nanS)
    TextView mLine3nanS;
    @BindView(R.id.v23S)
    View mV23S;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;

    /**
     * Set in initView from the "taskid" intent extra, and null when that extra is absent. It is
     * the request parameter and also the value forwarded on commit.
     */
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zinvtongbu;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        taskid = getIntent().getStringExtra("taskid");

        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getData();

        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the id under the same "taskid" key, so the next screen can read it the
                // same way this one does.
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskid);
                jumpActivity(RizhupeiouActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    private void getData() {
        // The dialog is shown before the request and dismissed in both onSuccess and onError, so
        // it closes whichever way the request completes.
        loadingDialog.show();
        // Tagging the request with this activity lets it be cancelled through OkGo's cancelTag.
        OkGo.<String>post("https://api.example/api/hehun/zinvtongbu.html")
                .params("taskid", taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();

                        // Expected shape:
                        // {"data":{"boy":{"name":..,"qianzao":..,"toutai":..},"girl":{same three
                        // keys}}}. Each level is read with getString and parsed again, which
                        // accepts a nested object (getString yields its JSON text) as well as a
                        // string holding JSON.
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String boy = jsonObject1.getString("boy");
                            JSONObject jsonObject2 = new JSONObject(boy);
                            mNamenan.setText(jsonObject2.getString("name"));
                            mLine2nan.setText(jsonObject2.getString("qianzao"));
                            mLine3nan.setText(jsonObject2.getString("toutai"));

                            String girl = jsonObject1.getString("girl");
                            JSONObject jsonObject3 = new JSONObject(girl);
                            mNamenanS.setText(jsonObject3.getString("name"));
                            mLine2nanS.setText(jsonObject3.getString("qianzao"));
                            mLine3nanS.setText(jsonObject3.getString("toutai"));
                        } catch (JSONException e) {
                            // A missing key or malformed text throws at that point and stops
                            // filling, while views already set keep their new text. For example,
                            // if "girl" is absent, only the three boy views change.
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
