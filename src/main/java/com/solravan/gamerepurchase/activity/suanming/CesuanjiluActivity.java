/*
 * Shows the user's past calculation records fetched from the server. When there are none, it shows
 * an empty panel with two tappable ad images instead. initView posts to the list endpoint once,
 * and the response's data field decides which branch runs. Records are parsed into CesuanjiluBean
 * objects held in list, which the adapter and the click listener share by position. Tapping a
 * record opens BazicesuanresultActivity with that record's taskid and closes this screen. Tapping
 * an ad opens a local form screen or a web page, depending on the ad's fields.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.CesuanjiluAdapter;
import com.solravan.gamerepurchase.rv.bean.CesuanjiluBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CesuanjiluActivity extends BaseActivity {

    /**
     * Backing list for the adapter. The item click reads taskid from it by the clicked position,
     * so its order must match what the adapter shows.
     */
    private List<CesuanjiluBean> list = new ArrayList<>();
    @BindView(R.id.ad1)
    ImageView mAd1;
    @BindView(R.id.ad2)
    ImageView mAd2;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.llempty)
    LinearLayout mLlempty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cesuanjilu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields from the layout; they hold null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("测算记录");

        // Tagging the request with this activity lets OkGo cancel it by that tag. No parameters
        // are sent. OkGo delivers the callback on the main thread, which is why onSuccess touches
        // views directly.
        OkGo.<String>post("https://app.example/api/bazi/list.html").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // A missing key or malformed JSON anywhere below jumps to the catch at
                            // the end. The views then stay in whatever state they had when the
                            // error hit.
                            final JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            // Only the exact text "[]" selects the empty branch. Any other value,
                            // including an array with elements, is parsed as the record list.
                            if (data.equals("[]")){
                                mLlempty.setVisibility(View.VISIBLE);
                                mRv.setVisibility(View.GONE);
                                // In this branch the response also carries an ad array. Its first
                                // element feeds mAd1 and its second feeds mAd2, and each object is
                                // read for img, type and location.
                                String ad = jsonObject.getString("ad");
                                JSONArray jsonArray = new JSONArray(ad);
                                final JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                                Glide.with(CesuanjiluActivity.this).load(jsonObject1.getString("img")).into(mAd1);
                                // The ad object is captured as final, so the listener reads its
                                // fields at tap time. A type of "local" routes by location: "1"
                                // opens BazisuanmingZiliaoActivity, and any other value opens
                                // HehunziliaoActivity. Any other type treats location as a URL and
                                // opens it in NewwebviewAcitivity with an empty title.
                                mAd1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (jsonObject1.getString("type").equals("local")){
                                                if (jsonObject1.getString("location").equals("1")){
                                                    jumpActivity(BazisuanmingZiliaoActivity.class);
                                                }else {
                                                    jumpActivity(HehunziliaoActivity.class);
                                                }
                                            }else {
                                                Intent intent = new Intent();
                                                intent.setClass(CesuanjiluActivity.this,NewwebviewAcitivity.class);
                                                intent.putExtra("url",jsonObject1.getString("location"));
                                                intent.putExtra("title","");
                                                startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                final JSONObject jsonObject2 = (JSONObject) jsonArray.get(1);
                                Glide.with(CesuanjiluActivity.this).load(jsonObject2.getString("img")).into(mAd2);
                                // Same routing as the first ad, applied to the second array
                                // element.
                                mAd2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (jsonObject2.getString("type").equals("local")){
                                                if (jsonObject2.getString("location").equals("1")){
                                                    jumpActivity(BazisuanmingZiliaoActivity.class);
                                                }else {
                                                    jumpActivity(HehunziliaoActivity.class);
                                                }
                                            }else {
                                                Intent intent = new Intent();
                                                intent.setClass(CesuanjiluActivity.this,NewwebviewAcitivity.class);
                                                intent.putExtra("url",jsonObject2.getString("location"));
                                                intent.putExtra("title","");
                                                startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }else {
                                // Record branch: each element of data must carry ispay, name, sex,
                                // taskid and yangli. A missing key stops the loop at that element,
                                // and the adapter is never attached.
                                mLlempty.setVisibility(View.GONE);
                                mRv.setVisibility(View.VISIBLE);
                                JSONArray jsonArrayData = new JSONArray(data);
                                for (int i = 0 ;i < jsonArrayData.length() ;i++){
                                    JSONObject jsonObject1 = (JSONObject) jsonArrayData.get(i);
                                    CesuanjiluBean cesuanjiluBean = new CesuanjiluBean();
                                    cesuanjiluBean.ispay = jsonObject1.getString("ispay");
                                    cesuanjiluBean.name = jsonObject1.getString("name");
                                    cesuanjiluBean.sex = jsonObject1.getString("sex");
                                    cesuanjiluBean.taskid = jsonObject1.getString("taskid");
                                    cesuanjiluBean.yangli = jsonObject1.getString("yangli");
                                    list.add(cesuanjiluBean);
                                }

                                // The listener ignores id and uses position as an index into list.
                                CesuanjiluAdapter cesuanjiluAdapter = new CesuanjiluAdapter(CesuanjiluActivity.this,list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        MobclickAgent.onEvent(CesuanjiluActivity.this,"bazicesuan-CalculationrecordClick");
                                        Intent intent = new Intent();
                                        intent.setClass(CesuanjiluActivity.this,BazicesuanresultActivity.class);
                                        // The result screen is given "2" under "which" together
                                        // with the record's taskid. finish() then removes this
                                        // list, so Back from the result does not return here.
                                        intent.putExtra("which","2");
                                        intent.putExtra("taskid",list.get(position).taskid);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                // The layout manager is set here, inside the response handler. The
                                // RecyclerView therefore has neither a manager nor an adapter
                                // until data arrives.
                                mRv.setLayoutManager(new LinearLayoutManager(CesuanjiluActivity.this));
                                mRv.setAdapter(cesuanjiluAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
