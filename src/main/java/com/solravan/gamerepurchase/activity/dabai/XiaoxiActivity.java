/*
 * Shows the user's messages. initView sends one GET to the message endpoint with the stored user
 * id as the userid parameter, turns each element of the response's data array into a XiaoxiBean
 * holding its content and creation time, and sets a XiaoxiAdapter over the resulting list on the
 * RecyclerView.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.XiaoxiAdapter;
import com.solravan.gamerepurchase.rv.bean.XiaoxiBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoxiActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Each response appends beans to this list and nothing here clears it, so it holds every
     * message parsed since the activity was created.
     */
    List<XiaoxiBean> list = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xx;
    }
    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("消息中心");
        String url = "https://api.shop.example/api/msg/index";
        OkGo.<String>get(url).tag(this)
                .params("userid", ShareDataUtils.getString(XiaoxiActivity.this, "fqyuid", ""))
                       .execute(new StringCallback() {
                   @Override
                   public void onSuccess(Response<String> response) {
                       String body = response.body();
                       try {
                           JSONObject jsonObject = new JSONObject(body);
                           // A missing data field, a non-array value, or an element without
                           // content or createon throws JSONException. The exception is only
                           // logged and no adapter is set, even if some beans were already added.
                           String data = jsonObject.getString("data");
                           JSONArray jsonArray = new JSONArray(data);
                           for (int i = 0; i < jsonArray.length(); i++) {
                               XiaoxiBean xiaoxiBean = new XiaoxiBean();
                               JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                               xiaoxiBean.text = jsonObject1.getString("content");
                               xiaoxiBean.time = jsonObject1.getString("createon");
                               list.add(xiaoxiBean);
                           }
                           XiaoxiAdapter adapter = new XiaoxiAdapter(XiaoxiActivity.this, list, new RvListener() {
                               @Override
                               public void onItemClick(int type, int pos) {

                               }
                           });
                           rv.setLayoutManager(new LinearLayoutManager(XiaoxiActivity.this));
                           rv.setAdapter(adapter);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rv stays null until this bind runs, and the response callback in initView dereferences
        // it.
        ButterKnife.bind(this);

    }
}
