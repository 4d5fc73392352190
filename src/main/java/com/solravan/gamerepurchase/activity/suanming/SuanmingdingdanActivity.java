/*
 * Lists the user's orders. initView sets the header title and posts to the mylist endpoint. On
 * success it either shows the empty view, or parses each order into a SuanmingdingdanBean, fills
 * list and attaches a SuanmingdingdanAdapter to the RecyclerView. Tapping an item opens
 * BazicesuanresultActivity when the item's title is "八字测算" and HehunresultActivity otherwise. Both
 * get the order's taskid and which="2". No loading dialog is shown while the request runs.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SuanmingdingdanAdapter;
import com.solravan.gamerepurchase.rv.bean.SuanmingdingdanBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuanmingdingdanActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.llempty)
    LinearLayout mLlempty;
    /**
     * Shared by the parse loop and the click listener; the listener looks rows up by adapter
     * position, so entries must stay in the order they are added here.
     */
    private List<SuanmingdingdanBean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suanmingdingdan;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("我的订单");
        OkGo.<String>post("https://api.fortune.example/api/default/mylist.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            String data=jsonObject.getString("data");
                            // Only the exact text "[]" selects the empty view; any other value,
                            // including "[ ]", is parsed as an array.
                            if(data.equals("[]")){
                                mLlempty.setVisibility(View.VISIBLE);
                                mRv.setVisibility(View.GONE);
                            }else {
                                JSONArray jsonArrayData=new JSONArray(data);
                                // Each element must be an object carrying all six keys. A missing
                                // key throws JSONException, which is only printed: the remaining
                                // items are skipped and no adapter is attached.
                                for(int i=0;i<jsonArrayData.length();i++){
                                    JSONObject jsonObject1=(JSONObject)jsonArrayData.get(i);
                                    SuanmingdingdanBean suanmingdingdanBean=new SuanmingdingdanBean();
                                    suanmingdingdanBean.taskid=jsonObject1.getString("taskid");
                                    suanmingdingdanBean.order=jsonObject1.getString("order");
                                    suanmingdingdanBean.price=jsonObject1.getString("price");
                                    suanmingdingdanBean.tasktype=jsonObject1.getString("tasktype");
                                    suanmingdingdanBean.time=jsonObject1.getString("time");
                                    suanmingdingdanBean.title=jsonObject1.getString("title");
                                    list.add(suanmingdingdanBean);
                                }
                                // The listener ignores id and uses position alone to pick the
                                // entry from list.
                                SuanmingdingdanAdapter suanmingdingdanAdapter=new SuanmingdingdanAdapter(SuanmingdingdanActivity.this, list, new RvListener(){
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // Exact string match: an order titled "八字测算" opens the
                                        // bazi result; every other title, including unexpected
                                        // ones, opens the hehun result.
                                        if(list.get(position).title.equals("八字测算")){
                                            Intent i=new Intent();
                                            i.setClass(SuanmingdingdanActivity.this,BazicesuanresultActivity.class);
                                            // Both result screens receive the same extras,
                                            // which="2" and the order's taskid.
                                            i.putExtra("which","2");
                                            i.putExtra("taskid",list.get(position).taskid);
                                            startActivity(i);
                                        }else {
                                            Intent i=new Intent();
                                            i.setClass(SuanmingdingdanActivity.this,HehunresultActivity.class);
                                            i.putExtra("which","2");
                                            i.putExtra("taskid",list.get(position).taskid);
                                            startActivity(i);
                                        }
                                    }
                                });
                                // The layout manager and adapter are set only after the whole
                                // array is parsed, so the rows appear together.
                                mRv.setLayoutManager(new LinearLayoutManager(SuanmingdingdanActivity.this));
                                mRv.setAdapter(suanmingdingdanAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
