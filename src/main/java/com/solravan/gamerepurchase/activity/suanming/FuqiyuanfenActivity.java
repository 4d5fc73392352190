/*
 * Loads two lists of text pairs for the task id passed in, shows them in one RecyclerView, and
 * forwards the same id to FuqixiangwangActivity when rlCommit is tapped. initView reads the
 * "taskid" extra, wires the back and commit clicks, and starts getData. getData posts taskid and
 * keeps loadingDialog up until either callback runs. On success it converts the response into
 * FuqiyuanfenBean rows in the shared list field before building the adapter. The layout manager
 * and adapter are set only after parsing succeeds, so an error callback or a malformed body leaves
 * the RecyclerView without an adapter.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.FuqiyuanfenAdapter;
import com.solravan.gamerepurchase.rv.bean.FuqiyuanfenBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuqiyuanfenActivity extends BaseActivity {


    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.lock)
    ImageView mLock;
    @BindView(R.id.rlCommit)
    RelativeLayout mRlCommit;
    private String taskid;
    /**
     * Filled only by getData's success callback, with boy rows first and then girl rows, each in
     * response order; the adapter is given this same list instance.
     */
    private List<FuqiyuanfenBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuqiyuanfen;
    }

    @Override
    protected void initView() {
        super.initView();

        taskid = getIntent().getStringExtra("taskid");
        toggleBaseHeader(false);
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
                // Only the id is forwarded; FuqixiangwangActivity makes its own request with it.
                jumpActivity(FuqixiangwangActivity.class,bundle);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    /**
     * Expects {"data":{"boy":[[a,b],...],"girl":[[a,b],...]}}. Each value read with getString is
     * turned back into text and parsed again, so nested objects and arrays work as well as their
     * JSON-string forms.
     */
    private void getData() {
        loadingDialog.show();
        OkGo.<String>post("https://fortune.example/api/hehun/yuanfen.html")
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
                            JSONObject jsonObjectData = new JSONObject(data);
                            String boy = jsonObjectData.getString("boy");
                            // Each element of boy must itself be an array; its first and second
                            // entries become text1 and text2, and any further entries are ignored.
                            // For boy [["x","y"]], one bean is added with text1 "x" and text2 "y".
                            JSONArray jsonArrayBoy = new JSONArray(boy);
                            for (int i = 0;i<jsonArrayBoy.length();i++){
                                JSONArray jsonArray = (JSONArray) jsonArrayBoy.get(i);
                                FuqiyuanfenBean fuqiyuanfenBean = new FuqiyuanfenBean();
                                fuqiyuanfenBean.text1 = (String) jsonArray.get(0);
                                fuqiyuanfenBean.text2 = (String) jsonArray.get(1);
                                list.add(fuqiyuanfenBean);
                            }

                            String girl = jsonObjectData.getString("girl");
                            JSONArray jsonArrayGirl = new JSONArray(girl);
                            // Uses the same pairing as boy and appends after the boy rows. With
                            // boy [["x","y"]] and girl [["p","q"],["r","s"]], the list holds three
                            // beans in the order x/y, p/q, r/s.
                            for (int i = 0;i<jsonArrayGirl.length();i++){
                                JSONArray jsonArray = (JSONArray) jsonArrayGirl.get(i);
                                FuqiyuanfenBean fuqiyuanfenBean = new FuqiyuanfenBean();
                                fuqiyuanfenBean.text1 = (String) jsonArray.get(0);
                                fuqiyuanfenBean.text2 = (String) jsonArray.get(1);
                                list.add(fuqiyuanfenBean);
                            }
                            // canScrollVertically returning false stops the RecyclerView from
                            // scrolling its own rows.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FuqiyuanfenActivity.this,LinearLayoutManager.VERTICAL,false){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            // The item click callback is empty, so tapping a row does nothing.
                            FuqiyuanfenAdapter fuqiyuanfenAdapter = new FuqiyuanfenAdapter(FuqiyuanfenActivity.this,list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {

                                }
                            });
                            mRv.setLayoutManager(linearLayoutManager);
                            mRv.setAdapter(fuqiyuanfenAdapter);


                        } catch (JSONException e) {
                            // If a key is missing or a value does not parse, the exception is only
                            // logged and no adapter is set; beans added before the failure stay in
                            // the list.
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
