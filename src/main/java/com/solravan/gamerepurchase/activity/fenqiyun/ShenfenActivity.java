/*
 * Collects a real name and an ID number, rejects blank values, and posts them with the stored user
 * id, a millisecond timestamp and an MD5 signature of that timestamp followed by fixed text. The
 * server's message is shown on every parsed reply. On a "200" code the screen closes, first
 * opening YundanActivity if it was started with type "1".
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenfenActivity extends BaseActivity {
    private EditText realname, idcard;

    @Override
    protected int getLayoutId() {
        return R.layout.fqy_shenfen;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("身份认证");
        realname = (EditText) findViewById(R.id.realname);
        idcard = (EditText) findViewById(R.id.idcard);
        ((TextView) findViewById(R.id.commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first blank field; both values are trimmed here and again
                // when they are sent.
                if (realname.getText().toString().trim().equals("")) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (idcard.getText().toString().trim().equals("")) {
                    showToast("请输入身份证号");
                    return;
                }
                // One timestamp string feeds both the "timestemp" param and the signed text, so
                // the two always match.
                String timestemp = String.valueOf(System.currentTimeMillis());
                OkGo.<String>post("https://api.example/api/info/edit.html")
                        .params("userid", ShareDataUtils.getString(ShenfenActivity.this, "fqyuid", ""))
                        .params("timestemp", timestemp)
                        .params("sign", BaseUtils.getMD5(timestemp + "YOUR_SIGN_SALT"))
                        .params("realname", realname.getText().toString().trim())
                        .params("idcard", idcard.getText().toString().trim())
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // The msg is shown for success and failure alike, before the
                                    // code is checked.
                                    showToast(jsonObject.getString("msg"));
                                    if (jsonObject.getString("code").equals("200")) {
                                        // Only a "type" extra of "1" leads on to the waybill list;
                                        // with no extra, the test simply fails and the screen just
                                        // closes.
                                        if ("1".equals(getIntent().getStringExtra("type"))) {
                                            startActivity(new Intent(ShenfenActivity.this, YundanActivity.class));
                                        }
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks msg or code, is only
                                    // logged, and the screen stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }
}
