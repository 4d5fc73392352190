/*
 * Collects a recipient name, phone number, area and street detail, checks that each is filled in,
 * and posts them to the server. On a "200" code it posts RefreshDizhiEventBean and closes. The
 * same form also serves edits: when id is set, the save goes to the edit endpoint and carries the
 * id. Every request, whether save or delete, passes through send, which adds the stored user id
 * and handles the reply.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshDizhiEventBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址：收货人、手机号、地区 + 详细地址（保存为 "地区-详细地址"）
 */
public class AddaddressActivity extends BaseActivity {
    /**
     * Both the picker rows and the lookup in onOptionsSelect use this one list, so the index the
     * picker returns maps back to the row that was shown.
     */
    static final List<String> QUYU = Arrays.asList("北京市", "上海市", "广东省广州市", "广东省深圳市", "浙江省杭州市", "四川省成都市");

    EditText name, phone, xiangxidizhi;
    TextView dizhi, commit, delete;
    /**
     * Null means a new address. A non-null id switches the save URL to the edit endpoint and is
     * sent as the "id" param.
     */
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("新增地址");
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        xiangxidizhi = (EditText) findViewById(R.id.xiangxidizhi);
        dizhi = (TextView) findViewById(R.id.dizhi);
        commit = (TextView) findViewById(R.id.commit);
        delete = (TextView) findViewById(R.id.delete);
        final OptionsPickerView pvQuyu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker has a single column, so only options1 carries a choice.
                dizhi.setText(QUYU.get(options1));
            }
        }).build();
        pvQuyu.setPicker(QUYU);
        findViewById(R.id.rlQuyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvQuyu.show();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first empty field with one toast. Name,
                // phone and detail are trimmed before the test, but the area text is compared
                // untrimmed.
                if (name.getText().toString().trim().equals("")) {
                    showToast("请填写收货人");
                } else if (phone.getText().toString().trim().equals("")) {
                    showToast("请填写手机号码");
                } else if (dizhi.getText().toString().equals("")) {
                    showToast("请选择地区");
                } else if (xiangxidizhi.getText().toString().trim().equals("")) {
                    showToast("请填写详细地址");
                } else {
                    // The URL is chosen when the button is tapped, so an id set after this
                    // listener is attached still routes the save to the edit endpoint. An area A
                    // with detail B is sent as the address "A-B".
                    send(OkGo.<String>post(id == null ? Urls.DABAIADDADDRESS : Urls.DABAIEDITADDRESS)
                            .params("username", name.getText().toString().trim())
                            .params("phone", phone.getText().toString().trim())
                            .params("address", dizhi.getText().toString() + "-" + xiangxidizhi.getText().toString().trim()));
                }
            }
        });
    }

    /**
     * Adds id only when it is set, then adds the user id stored under "fqyuid" (empty if absent),
     * tags the request with this activity and runs it. A "200" code notifies listeners and closes;
     * any other code shows the server's msg; a body that cannot be parsed is only logged.
     */
    void send(PostRequest<String> request) {
        if (id != null) {
            request.params("id", id);
        }
        request.params("userid", ShareDataUtils.getString(this, "fqyuid", ""))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A numeric 200 also passes, since org.json's getString turns it into
                            // the text "200"; a reply without "code" throws and is only logged.
                            if (jsonObject.getString("code").equals("200")) {
                                // Posted before finish, so a listing screen can reload its
                                // addresses.
                                EventBus.getDefault().post(new RefreshDizhiEventBean());
                                finish();
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
