/*
 * Shows the current user's order history in a list with three status tabs (waiting, complete,
 * cancel), each a TextView whose background and text colour change to mark it as selected.
 * initView marks the first tab as selected and loads it. Each tab's click handler, and the
 * EventBus handler for RefreshDingdanEventBean, repaint the three tabs and call getData with that
 * tab's status. getData fetches one page, parses each order into a DingdanBean, and sets a new
 * DingdanAdapter on the RecyclerView. Requests are tagged with the activity so getData and
 * onDestroy can cancel them, and the EventBus registration made in initView is removed in
 * onDestroy.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshDingdanEventBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.DingdanAdapter;
import com.solravan.gamerepurchase.rv.bean.DingdanBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WodedingdanActivity extends BaseActivity {

    /**
     * Tab for status=waiting: its selected look is shape_chulizhong1 with white text, and its
     * unselected look is shape_chulizhong2 with colorPrimary text; the other two tabs follow the
     * same 1/2 pattern.
     */
    @BindView(R.id.chulizhong)
    TextView chulizhong;
    @BindView(R.id.yiwancheng)
    TextView yiwancheng;
    @BindView(R.id.yiquxiao)
    TextView yiquxiao;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * getData replaces this with a new list before each request, and the response callback fills
     * whichever list the field holds when the response arrives.
     */
    private List<DingdanBean> listDingdan = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wodedingdan;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request still running under this activity's tag, so a late response does not
        // reach views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("订单详情");
        // This registration is paired with the unregister in onDestroy; messageEventBus only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);
        // Marks the waiting tab as selected before its first load, matching what its click handler
        // does.
        chulizhong.setBackgroundResource(R.drawable.shape_chulizhong1);
        chulizhong.setTextColor(getResources().getColor(R.color.white));
        yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
        yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
        yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
        yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Builds the query from the stored user id (preference key fqyuid, empty string if unset)
        // and fixed paging. For example, user 42 gives ?userid=42&status=waiting&page=1&limit=10.
        // Only this first page of ten is ever requested.
        String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=waiting&page=1&limit=10";
        getData(url);
        // Every tab handler follows the same pattern: it gives itself the selected style, gives
        // the other two tabs the unselected style, and then reloads with its own status value.
        chulizhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong1);
                chulizhong.setTextColor(getResources().getColor(R.color.white));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
                yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
                yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));

                String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=waiting&page=1&limit=10";
                getData(url);
            }
        });
        yiwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
                chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng1);
                yiwancheng.setTextColor(getResources().getColor(R.color.white));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
                yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));

                String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=complete&page=1&limit=10";
                getData(url);
            }
        });
        yiquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
                chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
                yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao1);
                yiquxiao.setTextColor(getResources().getColor(R.color.white));

                String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=cancel&page=1&limit=10";
                getData(url);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab and list fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    /**
     * Loads one page of orders from url and shows it. Cancelling the previous tagged request first
     * means that when tabs are switched quickly, only the latest request fills the list; a new
     * list is then started for that response.
     */
    private void getData(String url) {
        OkGo.getInstance().cancelTag(this);
        listDingdan = new ArrayList<>();
        OkGo.<String>get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The data field is read as a string and parsed again as an array. A
                            // missing field or a non-array value throws JSONException, which the
                            // catch below handles without replacing the adapter.
                            String data = jsonObject.getString("data");

                            JSONArray jsonArray = new JSONArray(data);
                            // When data equals this fixed literal, an adapter over the still-empty
                            // listDingdan is installed, which clears whatever the previous tab
                            // showed.
                            if (data.equals("\u005b\u005d")) {
                                DingdanAdapter adapter = new DingdanAdapter(WodedingdanActivity.this, listDingdan, new RvListener() {
                                    @Override
                                    public void onItemClick(int type, int pos) {

                                    }
                                });
                                rv.setLayoutManager(new LinearLayoutManager(WodedingdanActivity.this));
                                rv.setAdapter(adapter);
                            } else {
                                // Each order element becomes one DingdanBean. Its create_at,
                                // status, total and no fields are required, and a missing one ends
                                // the whole parse in the catch.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DingdanBean dingdan = new DingdanBean();
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    dingdan.time = jsonObject1.getString("create_at");
                                    dingdan.status = jsonObject1.getString("status");
                                    dingdan.heji = jsonObject1.getString("total");
                                    dingdan.no = jsonObject1.getString("no");

                                    // The goods list is also stored as a string and parsed again.
                                    // With an empty goods list, the bean is added without its
                                    // goods fields being set.
                                    String list = jsonObject1.getString("list");
                                    JSONArray jsonArray1 = new JSONArray(list);
                                    // each goods entry overwrites the previous one, so the last one is shown
                                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                        JSONObject jsonObject2 = (JSONObject) jsonArray1.get(i1);
                                        dingdan.img = jsonObject2.getString("goods_img");
                                        dingdan.title = jsonObject2.getString("goods_name");
                                        dingdan.money1 = jsonObject2.getString("current_price");
                                        dingdan.money2 = jsonObject2.getString("price");
                                        dingdan.num = jsonObject2.getString("goods_num");

                                    }

                                    listDingdan.add(dingdan);
                                }
                                // A new adapter and layout manager are set on every successful
                                // load instead of updating the existing adapter.
                                DingdanAdapter adapter = new DingdanAdapter(WodedingdanActivity.this, listDingdan, new RvListener() {
                                    @Override
                                    public void onItemClick(int type, int pos) {

                                    }
                                });
                                rv.setLayoutManager(new LinearLayoutManager(WodedingdanActivity.this));
                                rv.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            // Parse failures are only logged, and the RecyclerView keeps whatever
                            // adapter it already had.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it repaints views. A msg of "1" selects and reloads the
     * complete tab; any other value selects and reloads the cancel tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshDingdanEventBean messageEvenBus) {
        if (messageEvenBus.msg.equals("1")) {
            chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
            chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
            yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng1);
            yiwancheng.setTextColor(getResources().getColor(R.color.white));
            yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
            yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));

            String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=complete&page=1&limit=10";
            getData(url);
        } else {
            chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
            chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
            yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
            yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
            yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao1);
            yiquxiao.setTextColor(getResources().getColor(R.color.white));

            String url = "https://api.shop.example/api/dingdan/history?userid=" + ShareDataUtils.getString(WodedingdanActivity.this, "fqyuid", "") + "&status=cancel&page=1&limit=10";
            getData(url);
        }
    }
}
