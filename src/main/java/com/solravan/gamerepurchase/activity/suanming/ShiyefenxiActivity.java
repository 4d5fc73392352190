/*
 * Shows one text result for the task id that arrives in the intent extra "taskid". initView reads
 * the id, wires the header back button to finish(), and calls getData. getData posts the id and
 * writes the returned data.text into mText. The commit row forwards the same taskid to
 * CaiyunfenxiActivity. ButterKnife binds the annotated view fields in onCreate after
 * super.onCreate returns.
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

public class ShiyefenxiActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shiyefenxi;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // Stays null when the intent has no "taskid" extra; both getData and the commit row read
        // this field.
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is started before the commit listener is set; the commit row needs only
        // taskid, so it works whether or not a response has arrived.
        getData();
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b =new Bundle();
                b.putString("taskid",taskid);
                jumpActivity(CaiyunfenxiActivity.class,b);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getData() {
        // The dialog is closed again in both onSuccess and onError.
        loadingDialog.show();
        // tag(this) marks the request with this activity, so it can be cancelled through OkGo by
        // that tag.
        OkGo.<String>post("https://api.fortune.example/api/bazi/shiye.html")
                .params("taskid", taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String result = response.body();
                        try {
                            // Expected body: {"data":{"text":"abc"}}, which shows "    abc".
                            // "data" is read as a string and parsed again. A missing key throws
                            // JSONException, which is only printed and leaves mText unchanged.
                            JSONObject jsonObject=new JSONObject(result);
                            String data=jsonObject.getString("data");
                            JSONObject jsonObjectData=new JSONObject(data);
                            String text=jsonObjectData.getString("text");
                            mText.setText("    "+text);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the library's default error handling before the dialog is closed.
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }
}
