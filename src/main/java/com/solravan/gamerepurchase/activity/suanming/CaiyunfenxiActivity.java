/*
 * Shows the wealth analysis text for one calculation task. initView reads the task id from the
 * launching intent, wires the back button, and fetches the text. The commit row passes the same
 * task id on to the fortune calculation screen.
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

/**
 * 财运分析
 */
public class CaiyunfenxiActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;

    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    @BindView(R.id.text)
    TextView mText;

    /**
     * Task id received from the intent extra taskid. It is used both in the request and in the
     * bundle for the next screen.
     */
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caiyunfenxi;
    }

    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @Override
    protected void initView() {
        super.initView();
        // Passes false to toggleBaseHeader, so this screen relies on its own bound header views,
        // with the back button wired below.
        toggleBaseHeader(false);
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
        // Forwards the same task id under the same key, so the next screen reads it the way this
        // one does.
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid", taskid);
                jumpActivity(CesuanyunshiActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getData() {
        // The loading dialog is shown before the request and dismissed in both onSuccess and
        // onError.
        loadingDialog.show();
        OkGo.<String>post("https://fortune.example/api/bazi/caiyun.html").params("taskid", taskid).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissal comes before parsing, so a malformed body still closes the
                        // dialog. It only logs the error and leaves mText unchanged.
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // data is read as a string and parsed again to reach its text field.
                            String data = jsonObject.getString("data");
                            JSONObject json = new JSONObject(data);
                            String text = json.getString("text");

                            // Four leading spaces indent the first line of the paragraph.
                            mText.setText("    " + text);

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
