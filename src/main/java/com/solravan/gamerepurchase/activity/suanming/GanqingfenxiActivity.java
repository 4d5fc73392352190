/*
 * Shows a block of text fetched for the task id handed in by the launching screen, then passes
 * that id on to ShiyefenxiActivity. initView reads the "taskid" extra, wires the back button to
 * finish, calls getData, and wires rlCommit to the next screen. taskid is the only state shared
 * between the request and that click. getData shows loadingDialog first and dismisses it in both
 * the success and error callbacks.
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

public class GanqingfenxiActivity extends BaseActivity {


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
    /**
     * Read from the "taskid" intent extra in initView, sent as the request parameter, and put into
     * the bundle for ShiyefenxiActivity.
     */
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ganqingfenxi;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid",taskid);
                jumpActivity(ShiyefenxiActivity.class,bundle);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Posts taskid and expects {"data":{"text":...}}. data is read as a string and parsed again,
     * so either a nested object or a JSON-encoded string works. The activity is the request tag,
     * so the request can be cancelled by tag.
     */
    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://fortune.example/api/bazi/qinggan.html")
                .params("taskid",taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data  = jsonObject.getString("data");
                            JSONObject  jsonObjectData  = new JSONObject(data);
                            String text = jsonObjectData.getString("text");
                            // Prepends four spaces as an indent, so "abc" becomes "    abc".
                            mText.setText("    "+text);


                        } catch (JSONException e) {
                            // Bad or incomplete JSON is only logged; mText keeps whatever it
                            // showed before.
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
