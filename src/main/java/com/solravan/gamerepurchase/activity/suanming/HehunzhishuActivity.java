/*
 * Takes a taskid from the launching intent and posts it to the server. It then fills two name
 * views, two description views, a score view and a summary view from the "data" object in the
 * response. The screen hides the base header and wires its own back button to finish(). A loading
 * dialog stays up from the request until either success or error.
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

public class HehunzhishuActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.namenan)
    TextView mNamenan;
    @BindView(R.id.ivfenge)
    ImageView mIvfenge;
    @BindView(R.id.descriptionnan)
    TextView mDescriptionnan;
    @BindView(R.id.namenv)
    TextView mNamenv;
    @BindView(R.id.ivfengev)
    ImageView mIvfengev;
    @BindView(R.id.descriptionnv)
    TextView mDescriptionnv;
    @BindView(R.id.fen)
    TextView mFen;
    @BindView(R.id.description)
    TextView mDescription;
    /**
     * This value comes from the intent extra "taskid" and is sent as the request's only parameter.
     * It stays null if the launcher did not supply the extra.
     */
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hehunzhishu;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);

        taskid = getIntent().getStringExtra("taskid");

        // This back button is part of the layout's own header, and finish() closes only this
        // screen.
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The call is made after taskid is read, because getData sends that field.
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void getData() {
        // The dialog is dismissed at the start of onSuccess and in onError. A response that fails
        // JSON parsing still closes it, because the dismiss runs before parsing.
        loadingDialog.show();

        OkGo.<String>post("https://fortune-api.example/api/hehun/zhishu.html")
                .params("taskid",taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            // "data" is read as text and parsed again, so the field must hold a
                            // JSON object or an object encoded as a string.
                            JSONObject jsonObjectData = new JSONObject(data);
                            // "boy" and "girl" are read before any view is written. If either key
                            // is missing, no view changes. If "fen" or "description" is missing,
                            // the names and descriptions have already been set and the rest stay
                            // blank.
                            String boy = jsonObjectData.getString("boy");
                            String girl = jsonObjectData.getString("girl");

                            mNamenan.setText(jsonObjectData.getString("boyname"));
                            mNamenv.setText(jsonObjectData.getString("girlname"));

                            mDescriptionnan.setText(boy);
                            mDescriptionnv.setText(girl);

                            mFen.setText(jsonObjectData.getString("fen"));
                            mDescription.setText(jsonObjectData.getString("description"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The superclass handler runs first, and then the dialog is closed. No
                        // view is filled on failure.
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

}
