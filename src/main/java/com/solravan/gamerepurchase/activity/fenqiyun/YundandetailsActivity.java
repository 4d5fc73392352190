/*
 * Shows the details of one order and lets the user cancel it, using the order id from the starting
 * intent's "id" extra. initView sends a detail request at once and copies eleven fields of the
 * response's "data" object into the bound TextViews. The cancel button sends a separate edit
 * request with status "1" and closes the screen when the server answers with code "200". Both
 * requests carry a millisecond timestamp and an MD5 sign built from that timestamp plus a fixed
 * suffix. initView uses the bound cancel view directly, so the view fields must be bound before it
 * runs.
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YundandetailsActivity extends BaseActivity {

    @BindView(R.id.danhao)
    TextView danhao;
    @BindView(R.id.xingming)
    TextView xingming;
    @BindView(R.id.dianhua)
    TextView dianhua;
    @BindView(R.id.shifadi)
    TextView shifadi;
    @BindView(R.id.mudidi)
    TextView mudidi;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cartype)
    TextView cartype;
    @BindView(R.id.huowutype)
    TextView huowutype;
    @BindView(R.id.huowutiji)
    TextView huowutiji;
    @BindView(R.id.huowuzhongliang)
    TextView huowuzhongliang;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.cancel)
    TextView cancel;


    @Override
    protected int getLayoutId() {
        return R.layout.fqy_yundandetails;
    }

    @Override
    protected void initView() {
        super.initView();
        // The same id goes into both the detail request and the cancel request. The click handler
        // captures it, which is why it is final.
        final String id = getIntent().getStringExtra("id");
        setHeaderTitle("详情");
        // Taken once, for the detail request only. The cancel handler reads the clock again, so
        // each cancel carries the time it is sent rather than the time the screen opened.
        String timestamp = String.valueOf(System.currentTimeMillis());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timestamp = String.valueOf(System.currentTimeMillis());
                // the request is signed with MD5(timestamp + salt)
                OkGo.<String>post("https://app-server.example/api/order/edit.html")
                        .params("timestemp", timestamp)
                        .params("status", "1")
                        .params("sign", BaseUtils.getMD5(timestamp + "SIGN_SALT_PLACEHOLDER"))
                        .params("id", id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // getString also accepts a numeric code, since org.json turns
                                    // it into text, so both 200 and "200" count as success.
                                    if (jsonObject.getString("code").equals("200")) {
                                        finish();
                                    } else {
                                        // A missing "msg" key throws here and ends in the catch
                                        // below, and no toast is shown.
                                        showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks the keys read above,
                                    // is only logged. The screen stays open and shows no message.
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });
        OkGo.<String>post("https://app-server.example/api/order/detail.html")
                .params("timestemp", timestamp)
                .params("sign", BaseUtils.getMD5(timestamp + "SIGN_SALT_PLACEHOLDER"))
                .params("id", id)
                .tag(this)

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Reading "data" as a string and parsing it again works whether the
                            // server sends a nested object or a string that holds JSON text.
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            // Fields are filled in order, so a missing key throws at that point.
                            // The views set before it keep their new text, and the rest keep the
                            // layout's text.
                            danhao.setText(jsonObject1.getString("number"));
                            xingming.setText(jsonObject1.getString("name"));
                            dianhua.setText(jsonObject1.getString("phone"));
                            shifadi.setText(jsonObject1.getString("addrfrom"));
                            mudidi.setText(jsonObject1.getString("addrto"));
                            time.setText(jsonObject1.getString("sendtime"));
                            cartype.setText(jsonObject1.getString("chechang"));
                            huowutype.setText(jsonObject1.getString("huowu"));
                            huowutiji.setText(jsonObject1.getString("huowutiji"));
                            huowuzhongliang.setText(jsonObject1.getString("huowuzhongliang"));
                            beizhu.setText(jsonObject1.getString("comments"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the library's default handling runs. A failed detail request leaves
                        // every field unchanged and shows nothing to the user.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound right after the superclass has set up the activity. The response
        // callbacks above write to these fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
