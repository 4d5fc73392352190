/*
 * Shows one savings plan, chosen by the id passed in the intent. initView requests its detail from
 * the server and fills the name, image, target amount, progress and a list of deposit records, and
 * the screen offers delete and new-plan actions. Deleting posts the id to the delete endpoint and,
 * on success, publishes a FindBean before closing. The activity is subscribed to EventBus from
 * initView to onDestroy, and any EditItemBean event re-fetches the detail through reloadPlan. Both
 * detail fetches sign their parameters through DXEApplication and tag the request with the
 * activity so onDestroy can cancel it.
 */
package com.solravan.gamerepurchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.EditItemBean;
import com.solravan.gamerepurchase.eventbusbean.FindBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.EditplanAdapter;
import com.solravan.gamerepurchase.rv.bean.EditplanBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Editplan2Activity extends BaseActivity {


    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.header_back_btn)
    RelativeLayout headerBackBtn;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tvOnce)
    TextView tvOnce;
    @BindView(R.id.tvAmout)
    TextView tvAmout;
    @BindView(R.id.tvBaifenbi)
    TextView tvBaifenbi;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl3)
    TextView rl3;
    @BindView(R.id.ry)
    RecyclerView ry;
    @BindView(R.id.jiyibi)
    TextView jiyibi;
    @BindView(R.id.header_left_img)
    ImageView headerLeftImg;
    /**
     * Rebuilt from scratch on each load, one EditplanBean per record in the item array, and handed
     * to a new EditplanAdapter.
     */
    private List<EditplanBean> list;
    /**
     * Holds the createon of the previous record while the list is built; it is reset before each
     * load so the first record opens a new group unless its createon is itself empty.
     */
    private String isSame;
    private String id;
    /**
     * These four values are copied from the latest detail response: name, cycle, target amount and
     * per-deposit amount.
     */
    private String nameIntent;
    private String zhouqiIntent;
    private String amountIntent;
    private String amountonceIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editplan2;
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared base header is hidden because this layout supplies its own back button
        // (headerBackBtn).
        toggleBaseHeader(false);
        // Read before loadPlan runs at the end of initView; a missing extra gives null, which put
        // turns into an empty id.
        id = getIntent().getStringExtra("id");
        // Registered here and unregistered in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must stay in code that runs once per instance.
        EventBus.getDefault().register(this);
        headerBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plan id is sent; encryptionParm adds the fixed keys and the sign before
                // posting.
                Map<String, Object> params = new HashMap<>();     //请求参数
                DXEApplication.mInstance().put(params,"id",id);
                OkGo.<String>post("https://api.example/api/cun/delete")
                        .params(DXEApplication.mInstance().encryptionParm(params)).tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);

                                    // Compared as a string, so success requires code "200"; any
                                    // other code shows the server's msg and keeps the screen open.
                                    if (jsonObject.getString("code").equals("200")){
                                        showToast("完成");
                                        // Published before finish so that subscribers elsewhere
                                        // can react to the deletion.
                                        EventBus.getDefault().post(new FindBean("1"));
                                        finish();
                                    }else{
                                        showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON or lacks code or msg is only
                                    // logged, and the user gets no toast.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        //新建计划
        jiyibi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(Editplan2Activity.this,NewjihuaActivity.class);
                startActivity(i);
                // The new-plan screen replaces this one rather than stacking on top of it.
                finish();
            }
        });

        // Runs last in initView, after id is read and the listeners are set.
        loadPlan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Runs after super.onCreate has already called initView and started loadPlan, which used
       // the fields bound by the base class; this call binds the same fields again against the
       // whole window.
       ButterKnife.bind(this);
    }

    /**
     * Initial fetch; unlike reloadPlan, it shows the plan image, puts the target amount in money
     * and shows a date range in tvOnce.
     */
    private void loadPlan() {
        isSame = "";
        list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();     //请求参数
        DXEApplication.mInstance().put(params,"id",id);

        OkGo.<String>post("https://api.example/api/cun/detail")
                .params(DXEApplication.mInstance().encryptionParm(params)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            name.setText(jsonObject1.getString("name"));
                            // Only these four labels choose a drawable; any other value leaves iv
                            // as it was.
                            if (jsonObject1.getString("img").equals("买买买")){
                                Glide.with(Editplan2Activity.this).load(R.drawable.maimaimai).into(iv);
                            }else  if (jsonObject1.getString("img").equals("去远方")){
                                Glide.with(Editplan2Activity.this).load(R.drawable.quyuanfang).into(iv);
                            }else  if (jsonObject1.getString("img").equals("干大事")){
                                Glide.with(Editplan2Activity.this).load(R.drawable.gandashi).into(iv);
                            }else  if (jsonObject1.getString("img").equals("享未来")){
                                Glide.with(Editplan2Activity.this).load(R.drawable.xiangweilai).into(iv);
                            }
                            money.setText(jsonObject1.getString("amount"));
                            // Takes the first 10 characters of createon, so createon must be at
                            // least that long, and appends tixingdate after a hyphen.
                            tvOnce.setText(jsonObject1.getString("createon").substring(0,10) + "-" + jsonObject1.getString("tixingdate"));
                            float a = Float.parseFloat(jsonObject1.getString("amount"));
                            float b = Float.parseFloat(jsonObject1.getString("amountcun"));
                            // Percent saved, truncated toward zero: amount 1000 and amountcun 333
                            // give 0.333 × 100 = 33.3, shown as 33%. Both fields must parse as
                            // floats.
                            int jindu = (int) ((b / a) * 100);
                            progressBar.setProgress(jindu);
                            tvAmout.setText("目标金额：" + jsonObject1.getString("amount"));
                            tvBaifenbi.setText("已完成：" + jindu + "%");
                            nameIntent = jsonObject1.getString("name");
                            zhouqiIntent = jsonObject1.getString("zhouqi");
                            amountIntent = jsonObject1.getString("amount");
                            amountonceIntent = jsonObject1.getString("amountonce");
                            String item = jsonObject1.getString("item");
                            JSONArray jsonArray = new JSONArray(item);
                            // With an empty item array the adapter is not replaced, so the
                            // RecyclerView keeps whatever it showed before.
                            if (jsonArray.length() > 0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                    EditplanBean editplanBean = new EditplanBean();

                                    // Marks the first record of each run of equal createon values
                                    // with isShow "1" and the rest with "0". Only neighbours are
                                    // compared, so createon values A, A, B, A give 1, 0, 1, 1.
                                    if (jsonObject2.getString("createon").equals(isSame)){
                                        editplanBean.isShow = "0";
                                    }else {
                                        editplanBean.isShow = "1";
                                        isSame = jsonObject2.getString("createon");
                                    }

                                    editplanBean.amount = jsonObject2.getString("amount");
                                    editplanBean.comments = jsonObject2.getString("comments");
                                    editplanBean.createon = jsonObject2.getString("createon");
                                    list.add(editplanBean);
                                }
                                // The click listener is empty, so tapping a record does nothing
                                // here.
                                EditplanAdapter normalAdapter = new EditplanAdapter(Editplan2Activity.this, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int state, int position) {

                                    }
                                });
                                // A new layout manager and adapter are set on every load instead
                                // of updating the existing adapter.
                                ry.setLayoutManager(new LinearLayoutManager(Editplan2Activity.this));
                                ry.setAdapter(normalAdapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Any EditItemBean, whatever its contents, triggers a full re-fetch; MAIN delivery runs this
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EditItemBean event) {
        reloadPlan();
    }

    /**
     * Uses the same request and list building as loadPlan, but money shows the saved amount
     * (amountcun), tvOnce shows the per-deposit amount, and the image is not reloaded.
     */
    private void reloadPlan() {
        // Cleared so the grouping in the loop starts fresh for the new list.
        isSame = "";
        list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();     //请求参数
        DXEApplication.mInstance().put(params,"id",id);

        OkGo.<String>post("https://api.example/api/cun/detail")
                .params(DXEApplication.mInstance().encryptionParm(params)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            name.setText(jsonObject1.getString("name"));
                            money.setText(jsonObject1.getString("amountcun"));
                            tvOnce.setText("每月存：" + jsonObject1.getString("amountonce"));
                            float a = Float.parseFloat(jsonObject1.getString("amount"));
                            float b = Float.parseFloat(jsonObject1.getString("amountcun"));
                            // Same truncating percentage as loadPlan: amountcun 250 of amount 1000
                            // gives 25%.
                            int jindu = (int) ((b / a) * 100);
                            progressBar.setProgress(jindu);
                            tvAmout.setText("目标金额：" + jsonObject1.getString("amount"));
                            tvBaifenbi.setText("已完成：" + jindu + "%");
                            nameIntent = jsonObject1.getString("name");
                            zhouqiIntent = jsonObject1.getString("zhouqi");
                            amountIntent = jsonObject1.getString("amount");
                            amountonceIntent = jsonObject1.getString("amountonce");
                            String item = jsonObject1.getString("item");
                            JSONArray jsonArray = new JSONArray(item);
                            if (jsonArray.length() > 0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                    EditplanBean editplanBean = new EditplanBean();

                                    if (jsonObject2.getString("createon").equals(isSame)){
                                        editplanBean.isShow = "0";
                                    }else {
                                        editplanBean.isShow = "1";
                                        isSame = jsonObject2.getString("createon");
                                    }

                                    editplanBean.amount = jsonObject2.getString("amount");
                                    editplanBean.comments = jsonObject2.getString("comments");
                                    editplanBean.createon = jsonObject2.getString("createon");
                                    list.add(editplanBean);
                                }
                                EditplanAdapter normalAdapter = new EditplanAdapter(Editplan2Activity.this, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int state, int position) {

                                    }
                                });
                                ry.setLayoutManager(new LinearLayoutManager(Editplan2Activity.this));
                                ry.setAdapter(normalAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // Cancels pending requests tagged with this activity, such as the detail fetches.
        OkGo.getInstance().cancelTag(this);
    }

}
