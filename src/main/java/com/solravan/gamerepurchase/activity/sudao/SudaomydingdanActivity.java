/*
 * Lists the user's orders and reloads the list whenever a RefreshsudaoDingdanEventBean is posted.
 * initView registers the activity with EventBus and runs initDatas. initDatas posts the order
 * request and either shows the empty layout or parses the "data" array into list and attaches a
 * fresh adapter. onDestroy unregisters from EventBus and cancels requests tagged with the
 * activity, pairing with the registration and requests made earlier.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshsudaoDingdanEventBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaodingdanAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaodingdanBean;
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

public class SudaomydingdanActivity extends BaseActivity {
    @BindView(R.id.ry)
    RecyclerView mRy;
    @BindView(R.id.shouye)
    TextView mShouye;
    @BindView(R.id.llListempty)
    LinearLayout mLlListempty;
    /**
     * Replaced by a new list at the start of each load. The network callback reads the field when
     * it runs, so it fills whichever list is current at that moment.
     */
    private List<SudaodingdanBean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudao_dingdan;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("我的订单");
        // Registration must come before any refresh event can be delivered to messageEventBus. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        initDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted it, so initDatas
     * always starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshsudaoDingdanEventBean event) {
        initDatas();
    }

    private void initDatas() {
        list=new ArrayList<>();
        OkGo.<String>post("https://api.example/api/weizhaoqian/orderlist.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json=response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data=jsonObject.getString("data");
                            // Emptiness is tested by comparing the raw text. Only the exact string
                            // "[]" shows the empty layout, while for example "[ ]" takes the else
                            // branch and shows an empty list.
                            if(data.equals("[]")){
                                mLlListempty.setVisibility(View.VISIBLE);
                                mRy.setVisibility(View.GONE);
                            }else{
                                mLlListempty.setVisibility(View.GONE);
                                mRy.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = new JSONArray(data);
                                // Clears any entries before the loop, so the list holds only this
                                // response's orders.
                                list.clear();
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsondata = (JSONObject) jsonArray.get(i);
                                    SudaodingdanBean model = new SudaodingdanBean();
                                    // Every key is read with getString, so a missing key throws
                                    // JSONException and stops the loop. The adapter is then never
                                    // attached for that load.
                                    model.id=jsondata.getString("id");
                                    model.orderno=jsondata.getString("orderno");
                                    model.createon=jsondata.getString("createon");
                                    model.status=jsondata.getString("status");
                                    model.img=jsondata.getString("img");
                                    model.option=jsondata.getString("option");
                                    model.price=jsondata.getString("price");
                                    model.call=jsondata.getString("call");
                                    model.phonetype=jsondata.getString("phonetype");
                                    model.createon=jsondata.getString("createon");
                                    list.add(model);
                                }
                                // A new adapter is built on every load. Item taps do nothing.
                                SudaodingdanAdapter sudaodingdanAdapter=new SudaodingdanAdapter(SudaomydingdanActivity.this, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {

                                    }
                                });

                                // The layout manager and adapter are replaced on every load, which
                                // drops whatever the previous load showed.
                                mRy.setLayoutManager(new LinearLayoutManager(SudaomydingdanActivity.this));
                                mRy.setAdapter(sudaodingdanAdapter);
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
