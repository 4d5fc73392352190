/*
 * Shows a result screen for one task, with the data fetched from a remote endpoint. initView reads
 * the "taskid" extra, sets up the back and Next buttons, and then calls getData. getData posts the
 * taskid and fills five score views, a count view and seven text blocks from the JSON reply. Next
 * hands the same taskid on to MingyunActivity. The inherited loading dialog is shown before the
 * request and dismissed at the start of both the success and the error callback.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WuxingActivity extends BaseActivity {
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.fenshu1)
    TextView mFenshu1;
    @BindView(R.id.fenshu2)
    TextView mFenshu2;
    @BindView(R.id.fenshu3)
    TextView mFenshu3;
    @BindView(R.id.fenshu4)
    TextView mFenshu4;
    @BindView(R.id.fenshu5)
    TextView mFenshu5;
    @BindView(R.id.wuxinggeshu)
    TextView mWuxinggeshu;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.title2)
    TextView mTitle2;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.title3)
    TextView mTitle3;
    @BindView(R.id.text3)
    TextView mText3;
    @BindView(R.id.title4)
    TextView mTitle4;
    @BindView(R.id.text4)
    TextView mText4;
    @BindView(R.id.title5)
    TextView mTitle5;
    @BindView(R.id.text5)
    TextView mText5;
    @BindView(R.id.title6)
    TextView mTitle6;
    @BindView(R.id.text6)
    TextView mText6;
    @BindView(R.id.text7)
    TextView mText7;
    /**
     * Set from the launching intent in initView and left null if that extra is missing. It is sent
     * as the request parameter and forwarded on Next, so both must read the same value.
     */
    private String taskid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuxing;
    }


    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // This must come before getData() below, because the request sends taskid as its only
        // parameter.
        taskid = getIntent().getStringExtra("taskid");
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen gets the task id through this bundle under the same "taskid" key
                // that this screen reads.
                Bundle bundle=new Bundle();
                bundle.putString("taskid",taskid);
                jumpActivity(MingyunActivity.class, bundle);
            }
        });
        getData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    private void getData() {
        loadingDialog.show();
        // Tagging the request with this activity lets OkGo cancel it by tag. The reply is
        // delivered to the callback below.
        OkGo.<String>post("https://api.example/api/bazi/wuxing.html")
                .tag(this)
                .params("taskid", taskid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so it closes even when the JSON
                        // below turns out to be malformed.
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            // The expected shape is {"data": {"fen": {...}, "geshu": ...,
                            // "fenxiarr": [[title, text], ...]}}. getString turns a nested object
                            // into its JSON text, which is why each level is parsed again with new
                            // JSONObject.
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);

                            // fen must hold the keys jin, mu, shui, huo and tu. They fill fenshu1
                            // to fenshu5 in that order, and a missing key throws before the later
                            // views are set.
                            String fen = jsonObjectData.getString("fen");
                            JSONObject jsonObjectFen=new JSONObject(fen);
                            mFenshu1.setText(jsonObjectFen.getString("jin"));
                            mFenshu2.setText(jsonObjectFen.getString("mu"));
                            mFenshu3.setText(jsonObjectFen.getString("shui"));
                            mFenshu4.setText(jsonObjectFen.getString("huo"));
                            mFenshu5.setText(jsonObjectFen.getString("tu"));
                            mWuxinggeshu.setText(jsonObjectData.getString("geshu"));

                            // fenxiarr must have at least seven inner arrays. Indices 0 to 5 are
                            // [title, text] pairs shown in title1/text1 through title6/text6, and
                            // only element 0 of index 6 is used. Every element used is cast to
                            // String, so each must be a JSON string.
                            String fenxiarr = jsonObjectData.getString("fenxiarr");
                            JSONArray jsonArray=new JSONArray(fenxiarr);
                            JSONArray tonglei= (JSONArray) jsonArray.get(0);
                            // replace removes every space from a title; for example "a b c"
                            // becomes "abc". The body texts are shown exactly as received.
                            mTitle1.setText(((String) tonglei.get(0)).replace(" ",""));
                            mText1.setText((String) tonglei.get(1));

                            JSONArray yilei= (JSONArray) jsonArray.get(1);
                            mTitle2.setText(((String) yilei.get(0)).replace(" ",""));
                            mText2.setText((String) yilei.get(1));

                            JSONArray zonghe= (JSONArray) jsonArray.get(2);
                            mTitle3.setText(((String) zonghe.get(0)).replace(" ",""));
                            mText3.setText((String) zonghe.get(1));

                            JSONArray xiyongshen= (JSONArray) jsonArray.get(3);
                            mTitle4.setText(((String) xiyongshen.get(0)).replace(" ",""));
                            mText4.setText((String) xiyongshen.get(1));

                            JSONArray sxgr= (JSONArray) jsonArray.get(4);
                            mTitle5.setText(((String) sxgr.get(0)).replace(" ",""));
                            mText5.setText((String) sxgr.get(1));

                            JSONArray tygr= (JSONArray) jsonArray.get(5);
                            mTitle6.setText(((String) tygr.get(0)).replace(" ",""));
                            mText6.setText((String) tygr.get(1));

                            JSONArray bazi= (JSONArray) jsonArray.get(6);
                            mText7.setText(((String) bazi.get(0)).replace(" ",""));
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
