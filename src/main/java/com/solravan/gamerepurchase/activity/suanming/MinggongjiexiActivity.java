/*
 * Shows an Activity that reads a task id from its launching Intent, POSTs it with OkGo and fills
 * dozens of bound TextViews from the JSON reply. After ButterKnife binding, initView wires the
 * back and commit buttons and starts the request. The reply holds a "data" object with a "boy" and
 * a "girl" object, and each one carries the same set of string arrays. The "boy" arrays go to the
 * fields whose names end in S or "nan", and the "girl" arrays go to the unsuffixed fields and
 * those ending in "nv". The same task id is forwarded to ZinvtongbuActivity when the commit area
 * is tapped.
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
import com.lzy.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The field name suffix decides whose data a view shows. Fields ending in S are written from the
 * "boy" arrays and their unsuffixed partners from the "girl" arrays, so swapping a pair in the
 * layout swaps the two people's values.
 */
public class MinggongjiexiActivity extends BaseActivity{

    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    @BindView(R.id.namenan)
    TextView mNamenan;
    @BindView(R.id.bornnan)
    TextView mBornnan;
    @BindView(R.id.shengxiaonan)
    TextView mShengxiaonan;
    @BindView(R.id.minggongnan)
    TextView mMinggongnan;
    @BindView(R.id.chaoxiangnan)
    TextView mChaoxiangnan;
    /**
     * Four pairs filled from index 0 to 3 of each person's "shishengtop" array, so that array
     * needs at least four string entries.
     */
    @BindView(R.id.shishen1)
    TextView mShishen1;
    @BindView(R.id.shishen1S)
    TextView mShishen1S;
    @BindView(R.id.shishen2)
    TextView mShishen2;
    @BindView(R.id.shishen2S)
    TextView mShishen2S;
    @BindView(R.id.shishen3)
    TextView mShishen3;
    @BindView(R.id.shishen3S)
    TextView mShishen3S;
    @BindView(R.id.shishen4)
    TextView mShishen4;
    @BindView(R.id.shishen4S)
    TextView mShishen4S;
    /**
     * Four pairs filled from index 0 to 3 of each person's "qianzhao" array.
     */
    @BindView(R.id.kunzao1)
    TextView mKunzao1;
    @BindView(R.id.kunzao1S)
    TextView mKunzao1S;
    @BindView(R.id.kunzao2)
    TextView mKunzao2;
    @BindView(R.id.kunzao2S)
    TextView mKunzao2S;
    @BindView(R.id.kunzao3)
    TextView mKunzao3;
    @BindView(R.id.kunzao3S)
    TextView mKunzao3S;
    @BindView(R.id.kunzao4)
    TextView mKunzao4;
    @BindView(R.id.kunzao4S)
    TextView mKunzao4S;
    /**
     * Four pairs filled from index 0 to 3 of each person's "zhishisheng" array.
     */
    @BindView(R.id.zhi1)
    TextView mZhi1;
    @BindView(R.id.zhi1S)
    TextView mZhi1S;
    @BindView(R.id.zhi2)
    TextView mZhi2;
    @BindView(R.id.zhi2S)
    TextView mZhi2S;
    @BindView(R.id.zhi3)
    TextView mZhi3;
    @BindView(R.id.zhi3S)
    TextView mZhi3S;
    @BindView(R.id.zhi4)
    TextView mZhi4;
    @BindView(R.id.zhi4S)
    TextView mZhi4S;
    /**
     * Eight pairs filled from index 0 to 7 of each person's "shisheng" array, so that array needs
     * at least eight entries.
     */
    @BindView(R.id.duoshi1)
    TextView mDuoshi1;
    @BindView(R.id.duoshi1S)
    TextView mDuoshi1S;
    @BindView(R.id.duoshi2)
    TextView mDuoshi2;
    @BindView(R.id.duoshi2S)
    TextView mDuoshi2S;
    @BindView(R.id.duoshi3)
    TextView mDuoshi3;
    @BindView(R.id.duoshi3S)
    TextView mDuoshi3S;
    @BindView(R.id.duoshi4)
    TextView mDuoshi4;
    @BindView(R.id.duoshi4S)
    TextView mDuoshi4S;
    @BindView(R.id.duoshi5)
    TextView mDuoshi5;
    @BindView(R.id.duoshi5S)
    TextView mDuoshi5S;
    @BindView(R.id.duoshi6)
    TextView mDuoshi6;
    @BindView(R.id.duoshi6S)
    TextView mDuoshi6S;
    @BindView(R.id.duoshi7)
    TextView mDuoshi7;
    @BindView(R.id.duoshi7S)
    TextView mDuoshi7S;
    @BindView(R.id.duoshi8)
    TextView mDuoshi8;
    @BindView(R.id.duoshi8S)
    TextView mDuoshi8S;
    /**
     * Eight pairs, each cell joining the same index of three arrays ("dayunline1" to "dayunline3")
     * into three text lines.
     */
    @BindView(R.id.dayun1)
    TextView mDayun1;
    @BindView(R.id.dayun1S)
    TextView mDayun1S;
    @BindView(R.id.dayun2)
    TextView mDayun2;
    @BindView(R.id.dayun2S)
    TextView mDayun2S;
    @BindView(R.id.dayun3)
    TextView mDayun3;
    @BindView(R.id.dayun3S)
    TextView mDayun3S;
    @BindView(R.id.dayun4)
    TextView mDayun4;
    @BindView(R.id.dayun4S)
    TextView mDayun4S;
    @BindView(R.id.dayun5)
    TextView mDayun5;
    @BindView(R.id.dayun5S)
    TextView mDayun5S;
    @BindView(R.id.dayun6)
    TextView mDayun6;
    @BindView(R.id.dayun6S)
    TextView mDayun6S;
    @BindView(R.id.dayun7)
    TextView mDayun7;
    @BindView(R.id.dayun7S)
    TextView mDayun7S;
    @BindView(R.id.dayun8)
    TextView mDayun8;
    @BindView(R.id.dayun8S)
    TextView mDayun8S;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.namenv)
    TextView mNamenv;
    @BindView(R.id.bornnv)
    TextView mBornnv;
    @BindView(R.id.shengxiaonv)
    TextView mShengxiaonv;
    @BindView(R.id.minggongnv)
    TextView mMinggongnv;
    @BindView(R.id.nvminggong)
    LinearLayout mNvminggong;
    @BindView(R.id.xunkongnv)
    LinearLayout mXunkongnv;
    @BindView(R.id.nanminggong)
    LinearLayout mNanminggong;
    @BindView(R.id.xunkongnan)
    LinearLayout mXunkongnan;
    @BindView(R.id.chaoxiangnv)
    TextView mChaoxiangnv;
    /**
     * Read once in initView from the launch Intent. It is sent as the POST parameter and passed on
     * to the next screen. It is null when the extra is absent, and it is forwarded unchanged in
     * that case too.
     */
    private String taskid;

    /**
     * Supplies the layout resource for this screen to the base class, and it must contain every id
     * bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_minggongjiexi;
    }

    /**
     * Sets up the header and both click handlers and starts the network load. It is not called
     * from this class, so its timing relative to onCreate's binding comes from the base class.
     */
    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);

        // Read before getData runs, because the request sends this value as its only parameter.
        taskid = getIntent().getStringExtra("taskid");

        // The back button only closes this screen. A reply still in flight lands on this Activity
        // after it has finished.
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the asynchronous request. The views are filled later, in the callback, not before
        // this method returns.
        getData();

        // Passes the same task id to the next screen in a Bundle under the key "taskid". This
        // works whether or not the data has loaded.
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("taskid",taskid);
                jumpActivity(ZinvtongbuActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fetches and displays both people's data. The loading dialog is shown here and dismissed in
     * both onSuccess and onError, so it goes away whichever way the request ends.
     */
    private void getData() {
        loadingDialog.show();

        // Tagging the request with this Activity lets OkGo cancel it by that tag, and nothing in
        // this class does so.
        OkGo.<String>post("https://fortune.example/api/hehun/jiexi.html")
                .params("taskid",taskid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so a malformed reply still
                        // leaves the screen usable, with whatever views were filled before the
                        // failure.
                        loadingDialog.dismiss();
                        String json = response.body();

                        try {
                            // Each level is read with getString and parsed again. org.json's
                            // getString coerces a nested object or array to its JSON text, so this
                            // works whether the server nests real objects or JSON-encoded strings.
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String boy = jsonObjectData.getString("boy");
                            JSONObject jsonObjectBoy = new JSONObject(boy);
                            String infotable = jsonObjectBoy.getString("infotable");
                            // "infotable" must hold at least six entries. Indexes 0 to 3 and 5 are
                            // shown, and index 4 is not read here.
                            JSONArray jsonArrayInfo = new JSONArray(infotable);
                            // Every get(i) is cast to String. A number or null at any index raises
                            // ClassCastException, which the JSONException catch below does not
                            // handle.
                            mNamenan.setText((String) jsonArrayInfo.get(0));
                            mBornnan.setText((String) jsonArrayInfo.get(1));
                            mShengxiaonan.setText((String) jsonArrayInfo.get(2));
                            mMinggongnan.setText((String) jsonArrayInfo.get(3));
                            mChaoxiangnan.setText((String) jsonArrayInfo.get(5));

                            // Unlike the girl's block further down, the boy's "shishengtop" goes
                            // to the S-suffixed views.
                            String shishengtopS = jsonObjectBoy.getString("shishengtop");
                            JSONArray jsonArrayShitopS = new JSONArray(shishengtopS);
                            mShishen1S.setText((String) jsonArrayShitopS.get(0));
                            mShishen2S.setText((String) jsonArrayShitopS.get(1));
                            mShishen3S.setText((String) jsonArrayShitopS.get(2));
                            mShishen4S.setText((String) jsonArrayShitopS.get(3));

                            String qianzhaoS = jsonObjectBoy.getString("qianzhao");
                            JSONArray jsonArrayQianzaoS = new JSONArray(qianzhaoS);
                            mKunzao1S.setText((String) jsonArrayQianzaoS.get(0));
                            mKunzao2S.setText((String) jsonArrayQianzaoS.get(1));
                            mKunzao3S.setText((String) jsonArrayQianzaoS.get(2));
                            mKunzao4S.setText((String) jsonArrayQianzaoS.get(3));

                            String zhishishengS = jsonObjectBoy.getString("zhishisheng");
                            JSONArray jsonArrayZhiS = new JSONArray(zhishishengS);
                            mZhi1S.setText((String) jsonArrayZhiS.get(0));
                            mZhi2S.setText((String) jsonArrayZhiS.get(1));
                            mZhi3S.setText((String) jsonArrayZhiS.get(2));
                            mZhi4S.setText((String) jsonArrayZhiS.get(3));

                            // A missing index here throws JSONException. The views before it keep
                            // their new text, and every later view, including all of the girl's,
                            // keeps its layout default.
                            String shishengS = jsonObjectBoy.getString("shisheng");
                            JSONArray jsonArrayShishenS = new JSONArray(shishengS);
                            mDuoshi1S.setText((String) jsonArrayShishenS.get(0));
                            mDuoshi2S.setText((String) jsonArrayShishenS.get(1));
                            mDuoshi3S.setText((String) jsonArrayShishenS.get(2));
                            mDuoshi4S.setText((String) jsonArrayShishenS.get(3));
                            mDuoshi5S.setText((String) jsonArrayShishenS.get(4));
                            mDuoshi6S.setText((String) jsonArrayShishenS.get(5));
                            mDuoshi7S.setText((String) jsonArrayShishenS.get(6));
                            mDuoshi8S.setText((String) jsonArrayShishenS.get(7));

                            // The three arrays are parallel. Column i of the display combines
                            // element i of each, so all three need at least eight entries.
                            String dayunline1S = jsonObjectBoy.getString("dayunline1");
                            String dayunline2S = jsonObjectBoy.getString("dayunline2");
                            String dayunline3S = jsonObjectBoy.getString("dayunline3");

                            JSONArray jsonArrayLine1S = new JSONArray(dayunline1S);
                            JSONArray jsonArrayLine2S = new JSONArray(dayunline2S);
                            JSONArray jsonArrayLine3S = new JSONArray(dayunline3S);

                            // For example, if dayunline1[0] is "a", dayunline2[0] is "b" and
                            // dayunline3[0] is "c", mDayun1S shows "a", "b" and "c" on three
                            // lines.
                            mDayun1S.setText((String) jsonArrayLine1S.get(0) + "\n" + (String) jsonArrayLine2S.get(0) + "\n" + (String) jsonArrayLine3S.get(0));
                            mDayun2S.setText((String) jsonArrayLine1S.get(1) + "\n" + (String) jsonArrayLine2S.get(1) + "\n" + (String) jsonArrayLine3S.get(1));
                            mDayun3S.setText((String) jsonArrayLine1S.get(2) + "\n" + (String) jsonArrayLine2S.get(2) + "\n" + (String) jsonArrayLine3S.get(2));
                            mDayun4S.setText((String) jsonArrayLine1S.get(3) + "\n" + (String) jsonArrayLine2S.get(3) + "\n" + (String) jsonArrayLine3S.get(3));
                            mDayun5S.setText((String) jsonArrayLine1S.get(4) + "\n" + (String) jsonArrayLine2S.get(4) + "\n" + (String) jsonArrayLine3S.get(4));
                            mDayun6S.setText((String) jsonArrayLine1S.get(5) + "\n" + (String) jsonArrayLine2S.get(5) + "\n" + (String) jsonArrayLine3S.get(5));
                            mDayun7S.setText((String) jsonArrayLine1S.get(6) + "\n" + (String) jsonArrayLine2S.get(6) + "\n" + (String) jsonArrayLine3S.get(6));
                            mDayun8S.setText((String) jsonArrayLine1S.get(7) + "\n" + (String) jsonArrayLine2S.get(7) + "\n" + (String) jsonArrayLine3S.get(7));

                            // The girl's data is parsed only after all of the boy's data
                            // succeeded, because any exception above skips to the catch.
                            String girl = jsonObjectData.getString("girl");
                            JSONObject jsonObjectGirl = new JSONObject(girl);
                            String infotableg = jsonObjectGirl.getString("infotable");
                            JSONArray jsonArrayInfog = new JSONArray(infotableg);
                            mNamenv.setText((String) jsonArrayInfog.get(0));
                            mBornnv.setText((String) jsonArrayInfog.get(1));
                            mShengxiaonv.setText((String) jsonArrayInfog.get(2));
                            mMinggongnv.setText((String) jsonArrayInfog.get(3));
                            // Index 5 again feeds the last field, matching the boy's block, and
                            // index 4 is skipped.
                            mChaoxiangnv.setText((String) jsonArrayInfog.get(5));

                            // From here on the unsuffixed views receive the girl's arrays, in the
                            // same index layout as the boy's.
                            String shishengtop = jsonObjectGirl.getString("shishengtop");
                            JSONArray jsonArrayShitop = new JSONArray(shishengtop);
                            mShishen1.setText((String) jsonArrayShitop.get(0));
                            mShishen2.setText((String) jsonArrayShitop.get(1));
                            mShishen3.setText((String) jsonArrayShitop.get(2));
                            mShishen4.setText((String) jsonArrayShitop.get(3));

                            String qianzhao = jsonObjectGirl.getString("qianzhao");
                            JSONArray jsonArrayQianzao = new JSONArray(qianzhao);
                            mKunzao1.setText((String) jsonArrayQianzao.get(0));
                            mKunzao2.setText((String) jsonArrayQianzao.get(1));
                            mKunzao3.setText((String) jsonArrayQianzao.get(2));
                            mKunzao4.setText((String) jsonArrayQianzao.get(3));

                            String zhishisheng = jsonObjectGirl.getString("zhishisheng");
                            JSONArray jsonArrayZhi = new JSONArray(zhishisheng);
                            mZhi1.setText((String) jsonArrayZhi.get(0));
                            mZhi2.setText((String) jsonArrayZhi.get(1));
                            mZhi3.setText((String) jsonArrayZhi.get(2));
                            mZhi4.setText((String) jsonArrayZhi.get(3));

                            // Same eight-entry rule as the boy's "shisheng" array.
                            String shisheng = jsonObjectGirl.getString("shisheng");
                            JSONArray jsonArrayShishen = new JSONArray(shisheng);
                            mDuoshi1.setText((String) jsonArrayShishen.get(0));
                            mDuoshi2.setText((String) jsonArrayShishen.get(1));
                            mDuoshi3.setText((String) jsonArrayShishen.get(2));
                            mDuoshi4.setText((String) jsonArrayShishen.get(3));
                            mDuoshi5.setText((String) jsonArrayShishen.get(4));
                            mDuoshi6.setText((String) jsonArrayShishen.get(5));
                            mDuoshi7.setText((String) jsonArrayShishen.get(6));
                            mDuoshi8.setText((String) jsonArrayShishen.get(7));

                            // Same parallel three-array rule as the boy's cells: element i of each
                            // array forms column i.
                            String dayunline1 = jsonObjectGirl.getString("dayunline1");
                            String dayunline2 = jsonObjectGirl.getString("dayunline2");
                            String dayunline3 = jsonObjectGirl.getString("dayunline3");

                            JSONArray jsonArrayLine1 = new JSONArray(dayunline1);
                            JSONArray jsonArrayLine2 = new JSONArray(dayunline2);
                            JSONArray jsonArrayLine3 = new JSONArray(dayunline3);

                            // Each cell joins the three values with "\n", so the TextView must
                            // allow at least three lines to show them all.
                            mDayun1.setText((String) jsonArrayLine1.get(0) + "\n" + (String) jsonArrayLine2.get(0) + "\n" + (String) jsonArrayLine3.get(0));
                            mDayun2.setText((String) jsonArrayLine1.get(1) + "\n" + (String) jsonArrayLine2.get(1) + "\n" + (String) jsonArrayLine3.get(1));
                            mDayun3.setText((String) jsonArrayLine1.get(2) + "\n" + (String) jsonArrayLine2.get(2) + "\n" + (String) jsonArrayLine3.get(2));
                            mDayun4.setText((String) jsonArrayLine1.get(3) + "\n" + (String) jsonArrayLine2.get(3) + "\n" + (String) jsonArrayLine3.get(3));
                            mDayun5.setText((String) jsonArrayLine1.get(4) + "\n" + (String) jsonArrayLine2.get(4) + "\n" + (String) jsonArrayLine3.get(4));
                            mDayun6.setText((String) jsonArrayLine1.get(5) + "\n" + (String) jsonArrayLine2.get(5) + "\n" + (String) jsonArrayLine3.get(5));
                            mDayun7.setText((String) jsonArrayLine1.get(6) + "\n" + (String) jsonArrayLine2.get(6) + "\n" + (String) jsonArrayLine3.get(6));
                            mDayun8.setText((String) jsonArrayLine1.get(7) + "\n" + (String) jsonArrayLine2.get(7) + "\n" + (String) jsonArrayLine3.get(7));


                        } catch (JSONException e) {
                            // Parse failures are only logged. No message is shown and no retry is
                            // made, so the screen stays partly filled.
                            e.printStackTrace();
                        }




                    }

                    // On a network or server error the parent callback runs first and then the
                    // dialog is dismissed. The views keep their layout defaults.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }
}
