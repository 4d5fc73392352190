/*
 * Lists waybills. It fetches them from the server each time the screen resumes, refills the shared
 * list and has the adapter redraw. Tapping a row opens YundandetailsActivity with that row's id.
 * The adapter holds the same list object, so the list is cleared and refilled in place, never
 * replaced.
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.YundanAdapter;
import com.solravan.gamerepurchase.rv.bean.YundanBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YundanActivity extends BaseActivity {
    private RecyclerView rv;
    /**
     * The adapter receives this same list at creation, so updates must change it in place and then
     * notify the adapter.
     */
    private List<YundanBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fqy_yundan;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("我的运单");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The click passes a row position, which is used as an index into list to pick the id sent
        // on to the details screen.
        rv.setAdapter(new YundanAdapter(this, list, new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                Intent intent = new Intent(YundanActivity.this, YundandetailsActivity.class);
                intent.putExtra("id", list.get(position).id);
                startActivity(intent);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means the list is reloaded on first display and again whenever the
        // user returns from another activity.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Signed the same way as the identity request, with an MD5 of the timestamp followed by
        // fixed text; unlike that request, no user id is sent.
        OkGo.<String>post("https://app-server.example/api/order/list.html")
                .params("timestemp", timestamp)
                .params("sign", BaseUtils.getMD5(timestamp + "SIGN_SALT_PLACEHOLDER"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("data");
                            // Clearing happens only after "data" has parsed as an array, so a
                            // reply without it leaves the old rows. Each of the six fields is
                            // required; a missing one raises JSONException, which is caught and
                            // logged.
                            list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                YundanBean bean = new YundanBean();
                                bean.id = jsonObject.getString("id");
                                bean.number = jsonObject.getString("number");
                                bean.addrfrom = jsonObject.getString("addrfrom");
                                bean.addrto = jsonObject.getString("addrto");
                                bean.sendtime = jsonObject.getString("sendtime");
                                bean.status = jsonObject.getString("status");
                                list.add(bean);
                            }
                            // Redraws once after the whole batch rather than once per item.
                            rv.getAdapter().notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
