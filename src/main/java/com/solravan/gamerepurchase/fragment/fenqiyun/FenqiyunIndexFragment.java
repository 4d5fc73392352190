/*
 * Runs a home screen that scrolls ten fixed text lines, shows a red dot when the server reports
 * one, and routes a tap on the order entry by login and verification state. On lazy view creation
 * it binds the views and click handlers, starts the scrolling text, and sends the red-dot request.
 * A tap on the order entry sends a second request only when a stored user id exists. Both requests
 * are tagged with this fragment, so onDestroyViewLazy cancels any that are still pending.
 */
package com.solravan.gamerepurchase.fragment.fenqiyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.dabai.XiaoxiActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.ShenfenActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.YundanActivity;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.view.AutoScrollTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FenqiyunIndexFragment extends LazyFragment {
    /**
     * Rebuilt by initData and handed to the scrolling view.
     */
    private ArrayList<String> titleList=new ArrayList<>() ;
    private AutoScrollTextView autoTv;
    private TextView tvYundan,tvXiaoxi;
    private ImageView ivRedpoint;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_fenqiyun_index);
        autoTv=(AutoScrollTextView) findViewById(R.id.autoTv);
        tvYundan=(TextView) findViewById(R.id.tvYundan);
        ivRedpoint=(ImageView) findViewById(R.id.ivRedpoint);
        tvXiaoxi=(TextView) findViewById(R.id.tvXiaoxi);
        tvYundan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored fqyuid, including the empty default when the key was never
                // saved, counts as logged out. That case opens login without sending any request.
                if (ShareDataUtils.getString(getActivity(), "fqyuid","").equals("")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The current time in milliseconds is sent as timestemp and also hashed into
                    // sign, so both values come from the same instant.
                    String timestemp = String.valueOf(System.currentTimeMillis());
                    // sign = MD5(时间戳 + 密钥)
                    PostRequest postRequest=OkGo.post("https://api.example/api/info/edit.html")
                            .params("userid", ShareDataUtils.getString(getActivity(), "fqyuid",""))
                            .params("timestemp", timestemp)
                            .params("sign", BaseUtils.getMD5(timestemp + "YOUR_SIGN_SALT"))
                            ;
                    // The tag is the outer fragment, not the anonymous listener, so it matches the
                    // cancelTag call in onDestroyViewLazy.
                    postRequest.tag(FenqiyunIndexFragment.this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                String data=jsonObject.getString("data");
                                JSONObject jsonObject1=new JSONObject(data);
                                // Only the exact string "0" opens identity verification, passing
                                // type "1". Any other value, even an empty one, opens the order
                                // screen.
                                String renzhengstatus=jsonObject1.getString("renzhengstatus");
                                if(renzhengstatus.equals("0")){
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ShenfenActivity.class);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), YundanActivity.class);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        tvXiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dot is hidden as soon as the message screen is opened, without any server
                // call.
                ivRedpoint.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(getActivity(), XiaoxiActivity.class);
                startActivity(intent);
            }
        });
        initData();
        // Sent on every lazy view creation, even when fqyuid is empty; in that case userid goes
        // out as an empty string.
        String timestemp= String.valueOf(System.currentTimeMillis());
        PostRequest postRequest=OkGo.post("https://api.example/api/msg/red.html")
                .params("userid", ShareDataUtils.getString(getActivity(), "fqyuid",""))
                .params("timestemp",timestemp)
                .params("sign",BaseUtils.getMD5(timestemp+"YOUR_SIGN_SALT"));
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject1=new JSONObject(data);
                    String red=jsonObject1.getString("red");
                    // Only "1" shows the dot. Any other value uses INVISIBLE, which keeps the
                    // dot's layout space, unlike the GONE set on tap.
                    if(red.equals("1")){
                        ivRedpoint.setVisibility(View.VISIBLE);
                    }else {
                        ivRedpoint.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Clears the list before adding, so repeated calls do not duplicate lines, then starts
     * scrolling the ten entries.
     */
    private void initData(){
        titleList.clear();
        titleList.add("陈**50分钟前完成了成都-西安的运单");
        titleList.add("康**10分钟前完成了杭州-上海的运单");
        titleList.add("欧阳**30分钟前完成了上海-武汉的运单");
        titleList.add("肖**45分钟前完成了郑州-武汉的运单");
        titleList.add("段**1小时前完成了南京-合肥的运单");
        titleList.add("杜**15分钟前完成了北京-上海的运单");
        titleList.add("黄**2小时前完成了西安-武汉的运单");
        titleList.add("丁**1小时前完成了广州-厦门的运单");
        titleList.add("曹**30分钟前完成了宁波-无锡的运单");
        titleList.add("张**2小时前完成了苏州-杭州的运单");
        autoTv.setTextList(titleList);
        autoTv.startAutoScroll();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels both tagged requests, so neither callback starts an activity or changes the dot
        // after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }

}
