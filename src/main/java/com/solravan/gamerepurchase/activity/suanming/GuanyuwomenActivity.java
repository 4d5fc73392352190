/*
 * Settings-style screen with three rows. Two rows open NewwebviewAcitivity, passing a fixed page
 * address and title as the "url" and "title" extras. The third row logs the user out: it
 * overwrites the stored "fqyuid" and "phone" values, re-initialises OkGo with a common "userid"
 * parameter read from storage, posts a MyBean event, and closes the screen. ButterKnife binds the
 * views in onCreate.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class GuanyuwomenActivity extends BaseActivity {


    @BindView(R.id.xieyi)
    RelativeLayout mXieyi;
    @BindView(R.id.mianze)
    RelativeLayout mMianze;
    @BindView(R.id.loginout)
    RelativeLayout mLoginout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanyuwomen;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("关于我们");
        // Both web rows build an explicit Intent with the same two extra keys; only the values
        // differ.
        mMianze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GuanyuwomenActivity.this, NewwebviewAcitivity.class);
                intent.putExtra("url", "https://fortune.example/mianze.html");
                intent.putExtra("title","免责声明");
                startActivity(intent);

            }
        });
        mXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GuanyuwomenActivity.this, NewwebviewAcitivity.class);
                intent.putExtra("url", "https://fortune.example/xieyi.html");
                intent.putExtra("title","用户协议");

                startActivity(intent);

            }
        });
        mLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the stored uid and phone, re-registers OkGo's common "userid" param,
                // notifies EventBus subscribers with MyBean("1"), then closes this screen.
                ShareDataUtils.setString(GuanyuwomenActivity.this, "fqyuid", "");
                ShareDataUtils.setString(GuanyuwomenActivity.this, "phone", "");
                // The user id is read back after it was overwritten, so the common parameter
                // matches what is now stored.
                HttpParams httpParams = new HttpParams();
                httpParams.put("userid", ShareDataUtils.getString(GuanyuwomenActivity.this, "fqyuid", ""));// 定义的请求参数
                // init is given the Application rather than this activity; addCommonParams
                // attaches userid to the requests OkGo sends after this point.
                OkGo.getInstance().init(GuanyuwomenActivity.this.getApplication())    // application上下文
                        .addCommonParams(httpParams);
                // Posted before finish, so subscribers receive the "1" payload while this screen
                // is still open.
                EventBus.getDefault().post(new MyBean("1"));
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
