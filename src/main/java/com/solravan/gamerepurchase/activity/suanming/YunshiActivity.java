/*
 * Fills a profile-and-score detail page from one server response. getLayoutId supplies
 * activity_yunshi, and ButterKnife binds the annotated fields. initView passes false to
 * toggleBaseHeader, makes the back button finish the activity, and posts a single request. Its
 * success callback parses the body and fills these views in order: the name line, the date lines,
 * a total score, four scored bars, a saying, advice, the yi and ji lists and five tip lines. Until
 * that callback runs the views show only their layout text, and a parse error stops filling at the
 * failing key.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class YunshiActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.touxiang)
    ImageView mTouxiang;
    @BindView(R.id.xingmingxingbie)
    TextView mXingmingxingbie;
    @BindView(R.id.shengri)
    TextView mShengri;
    @BindView(R.id.riqi)
    TextView mRiqi;
    @BindView(R.id.ganzhi)
    TextView mGanzhi;
    @BindView(R.id.jishi)
    TextView mJishi;
    @BindView(R.id.fenshu)
    TextView mFenshu;
    @BindView(R.id.rlFen)
    RelativeLayout mRlFen;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.pb1)
    ProgressBar mPb1;
    @BindView(R.id.defen1)
    TextView mDefen1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.pb2)
    ProgressBar mPb2;
    @BindView(R.id.defen2)
    TextView mDefen2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.pb3)
    ProgressBar mPb3;
    @BindView(R.id.defen3)
    TextView mDefen3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.pb4)
    ProgressBar mPb4;
    @BindView(R.id.defen4)
    TextView mDefen4;
    @BindView(R.id.meirizhenyan)
    TextView mMeirizhenyan;
    @BindView(R.id.jianyi)
    TextView mJianyi;
    @BindView(R.id.tvyi)
    TextView mTvyi;
    @BindView(R.id.tvji)
    TextView mTvji;
    @BindView(R.id.kaiyun1)
    TextView mKaiyun1;
    @BindView(R.id.kaiyun2)
    TextView mKaiyun2;
    @BindView(R.id.kaiyun3)
    TextView mKaiyun3;
    @BindView(R.id.kaiyun4)
    TextView mKaiyun4;
    @BindView(R.id.kaiyun5)
    TextView mKaiyun5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yunshi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field stays null until this call, so any code that touches those views
        // must run after it.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tag(this) labels the request with the activity, so OkGo can cancel it by that tag. Only
        // onSuccess is overridden, so a failed request changes no view.
        OkGo.<String>post("https://fortune-service.example/api/yunshi/detail.html").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String sBody = response.body();
                try {
                    // The body must be a JSON object with a data member; if either is missing, the
                    // JSONException goes to the catch before any view changes.
                    JSONObject jsonObject = new JSONObject(sBody);
                    // data is read as text and parsed again. This accepts both a nested object and
                    // a JSON-encoded string, because getString turns an object into its JSON text.
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);

                    // For example, name X and sex Y produce 姓名：X    性别：Y, with four spaces between
                    // the two parts.
                    mXingmingxingbie.setText("姓名：" + jsonObject1.getString("name") + "    性别：" + jsonObject1.getString("sex"));
                    mShengri.setText("阳历：" + jsonObject1.getString("riqi"));
                    mRiqi.setText(jsonObject1.getString("ganzhi_line1"));
                    mGanzhi.setText(jsonObject1.getString("ganzhi_line2"));
                    mJishi.setText(jsonObject1.getString("ganzhi_line3"));


                    // fen goes through the same read-as-text-then-parse step. It needs at least
                    // five elements: index 0 for the total and 1 to 4 for the bars. Reading past
                    // the end throws JSONException after the earlier views are already filled.
                    String fen = jsonObject1.getString("fen");
                    JSONArray jsonArray = new JSONArray(fen);

                    // Elements are cast to String, so the server must send them quoted, for
                    // example "88" rather than 88.
                    mFenshu.setText((String) jsonArray.get(0));
                    String s1 = (String) jsonArray.get(1);
                    // The text must be an integer. For "72" the bar gets progress 72 and the label
                    // reads 72分. The same three steps repeat for elements 2, 3 and 4.
                    int fen1 = Integer.parseInt(s1);
                    mPb1.setProgress(fen1);
                    mDefen1.setText(s1+"分");

                    String s2 = (String) jsonArray.get(2);
                    int fen2 = Integer.parseInt(s2);
                    mPb2.setProgress(fen2);
                    mDefen2.setText(s2+"分");

                    String s3 = (String) jsonArray.get(3);
                    int fen3 = Integer.parseInt(s3);
                    mPb3.setProgress(fen3);
                    mDefen3.setText(s3+"分");

                    String s4 = (String) jsonArray.get(4);
                    int fen4 = Integer.parseInt(s4);
                    mPb4.setProgress(fen4);
                    mDefen4.setText(s4+"分");

                    // These two values and the five tip lines below are copied as they are.
                    mMeirizhenyan.setText(jsonObject1.getString("zhengyan"));
                    mJianyi.setText(jsonObject1.getString("jianyi"));


                    String ji = jsonObject1.getString("ji");
                    JSONArray jsonArray1 = new JSONArray(ji);
                    // No entries show a fixed default. One to three show all, four or more only
                    // the first three, each followed by a space ("a b c ").
                    if (jsonArray1.length()<4){
                        if (jsonArray1.length()==0){
                            mTvji.setText("置业 修房 求医");
                        }else {
                            String s="";
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                 // Each entry is appended through its string form, so entries that
                                 // are not strings are also accepted.
                                 s+=jsonArray1.get(i)+" ";

                            }
                            mTvji.setText(s);
                        }
                    }else {
                        String s="";
                        // The fixed bound of 3 relies on this branch running only when the array
                        // has at least four entries.
                        for (int i = 0; i < 3; i++) {
                            s+=jsonArray1.get(i)+" ";

                        }
                        mTvji.setText(s);
                    }



                    String yi = jsonObject1.getString("yi");
                    JSONArray jsonArray2 = new JSONArray(yi);
                    // Same rule as ji: empty gives the default text, otherwise at most three
                    // space-separated entries.
                    if (jsonArray2.length()<4){
                        if (jsonArray2.length()==0){
                            mTvyi.setText("喜庆 开业 求职");
                        }else {
                            String s="";
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                s+=jsonArray2.get(i)+" ";

                            }
                            mTvyi.setText(s);
                        }
                    }else {
                        String s="";
                        for (int i = 0; i < 3; i++) {
                            s+=jsonArray2.get(i)+" ";

                        }
                        mTvyi.setText(s);
                    }

                    // The keys kaiyuntishi_line1 to kaiyuntishi_line5 map in order to the five tip
                    // views.
                    mKaiyun1.setText(jsonObject1.getString("kaiyuntishi_line1"));
                    mKaiyun2.setText(jsonObject1.getString("kaiyuntishi_line2"));
                    mKaiyun3.setText(jsonObject1.getString("kaiyuntishi_line3"));
                    mKaiyun4.setText(jsonObject1.getString("kaiyuntishi_line4"));
                    mKaiyun5.setText(jsonObject1.getString("kaiyuntishi_line5"));



                } catch (JSONException e) {
                    // The error is only printed, and views set before the failing key keep their
                    // new text.
                    e.printStackTrace();
                }

            }
        });


    }
}
