/*
 * Fetches the user's past records from the server and shows them in one of two ways. When the
 * returned "data" array has entries, each one becomes a CesuanjiluBean in a RecyclerView. When it
 * is empty, an empty-state layout appears with two image banners from the "ad" array. Tapping a
 * row logs an analytics event, opens HehunresultActivity with that row's taskid, and closes this
 * screen. Tapping a banner opens a local activity or a web page, chosen by the banner's "type" and
 * "location" fields. The parsing code and the row click handler share the list field.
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
import com.solravan.gamerepurchase.rv.adapter.HehunjiluAdapter;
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

public class HehunjiluActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Rows are added to this list in server order, and the adapter is given this same list object.
     * The row click handler looks up taskid here by adapter position, so the positions and the
     * list indexes must stay in step.
     */
    private List<CesuanjiluBean> list = new ArrayList<>();
    @BindView(R.id.ad1)
    ImageView mAd1;
    @BindView(R.id.ad2)
    ImageView mAd2;
    @BindView(R.id.llempty)
    LinearLayout mLlempty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hehunjilu;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("测算记录");
        // The request is posted with no parameters. The tag groups it under this activity, so OkGo
        // can cancel it by tag.
        OkGo.<String>post("https://fortune-api.example/api/hehun/list.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // For a non-string value, getString returns the value's compact JSON
                            // text, so an empty array reads as exactly "[]" and selects the
                            // empty-state branch below.
                            String data = jsonObject.getString("data");
                            if (data.equals("[]")){
                                mLlempty.setVisibility(View.VISIBLE);
                                mRv.setVisibility(View.GONE);

                                // The "ad" array is read only when there are no records. It needs
                                // at least two entries, because indexes 0 and 1 are both read.
                                // With one entry, get(1) throws JSONException, which the outer
                                // catch logs; the first banner is then already loaded and
                                // clickable, but the second is not.
                                String ad = jsonObject.getString("ad");
                                JSONArray jsonArray = new JSONArray(ad);
                                final JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                                Glide.with(HehunjiluActivity.this).load(jsonObject1.getString("img")).into(mAd1);
                                // The click handler reads the banner's fields again when it is
                                // tapped, not when the banner is loaded.
                                mAd1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Routing works like this. For type "local", location
                                            // "1" opens BazisuanmingZiliaoActivity and any other
                                            // location opens HehunziliaoActivity. Any other type
                                            // passes location as the "url" extra to
                                            // NewwebviewAcitivity, with an empty title. For
                                            // example, {type:"web", location:"1"} loads "1" as a
                                            // URL.
                                            if (jsonObject1.getString("type").equals("local")){
                                                if (jsonObject1.getString("location").equals("1")){
                                                    jumpActivity(BazisuanmingZiliaoActivity.class);
                                                }else {
                                                    jumpActivity(HehunziliaoActivity.class);
                                                }
                                            }else {
                                                Intent intent = new Intent();
                                                intent.setClass(HehunjiluActivity.this, NewwebviewAcitivity.class);
                                                intent.putExtra("url",jsonObject1.getString("location"));
                                                intent.putExtra("title","");
                                                startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // The second banner follows the same routing rules as the first,
                                // using entry 1 of the same array.
                                final JSONObject jsonObject2 = (JSONObject) jsonArray.get(1);
                                Glide.with(HehunjiluActivity.this).load(jsonObject2.getString("img")).into(mAd2);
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
                                                intent.setClass(HehunjiluActivity.this, NewwebviewAcitivity.class);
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
                                mLlempty.setVisibility(View.GONE);
                                mRv.setVisibility(View.VISIBLE);

                                // Each entry must contain all seven keys read below. If any key is
                                // missing, getString throws and control jumps to the outer catch.
                                // The rows already added stay in the list, but no adapter is ever
                                // attached, so the visible RecyclerView shows nothing.
                                JSONArray jsonArrayData = new JSONArray(data);
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArrayData.get(i);
                                    CesuanjiluBean cesuanjiluBean = new CesuanjiluBean();
                                    cesuanjiluBean.ispay = jsonObject1.getString("ispay");
                                    cesuanjiluBean.name = jsonObject1.getString("name");
                                    cesuanjiluBean.sex = jsonObject1.getString("sex");
                                    cesuanjiluBean.taskid = jsonObject1.getString("taskid");
                                    cesuanjiluBean.yangli = jsonObject1.getString("yangli");
                                    cesuanjiluBean.nv_name = jsonObject1.getString("nv_name");
                                    cesuanjiluBean.nv_yangli = jsonObject1.getString("nv_yangli");
                                    list.add(cesuanjiluBean);
                                }

                                // The adapter receives the shared list, so a position in
                                // onItemClick matches an index into list.
                                HehunjiluAdapter hehunjiluAdapter = new HehunjiluAdapter(HehunjiluActivity.this, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // The analytics event is recorded before navigating.
                                        // Setting "which" to "2" and passing the row's taskid is
                                        // the information HehunresultActivity receives about this
                                        // record.
                                        MobclickAgent.onEvent(HehunjiluActivity.this,"bazihehun-CalculationrecordClick");
                                        Intent intent = new Intent();
                                        intent.setClass(HehunjiluActivity.this, HehunresultActivity.class);
                                        intent.putExtra("which", "2");
                                        intent.putExtra("taskid", list.get(position).taskid);
                                        startActivity(intent);
                                        // finish() removes this screen, so pressing back from the
                                        // result does not return here.
                                        finish();
                                    }
                                });

                                // The layout manager is set before the adapter so the RecyclerView
                                // can lay out rows as soon as it has data.
                                mRv.setLayoutManager(new LinearLayoutManager(HehunjiluActivity.this));
                                mRv.setAdapter(hehunjiluAdapter);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged. The views keep whatever visibility
                            // and content had been set before the exception.
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife assigns the @BindView fields here. They stay null until this call.
        ButterKnife.bind(this);

    }


}
