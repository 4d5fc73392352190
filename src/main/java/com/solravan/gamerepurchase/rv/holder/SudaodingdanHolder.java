/*
 * Shows one SudaodingdanBean order row and handles its three actions. bindHolder fills the text
 * and image fields, then styles the row by status: "1" gives the active look with the complete and
 * cancel buttons, and any other value gives the finished look with only the done marker. Tapping
 * the phone text places a call only for status "1", and it first asks for CALL_PHONE when that
 * permission is missing. Tapping complete posts status 2 for the order id through OkGo. On a "200"
 * code it posts a RefreshsudaoDingdanEventBean on EventBus, so a subscriber can reload the list.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshsudaoDingdanEventBean;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SudaodingdanBean;
import com.solravan.gamerepurchase.shizhefei.view.cardview.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * All row views are found once in the constructor. bindHolder then rewrites their text, colors,
 * images and visibility for each order.
 */
public class SudaodingdanHolder extends RvHolder<SudaodingdanBean> {
    private Context context;
    private TextView orderno,createon,status,phonetype,option,price,txphone,wancheng,quxiao,yiwancheng;
    private RoundImageView img;
    private ImageView phone;


    public SudaodingdanHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;
        orderno = itemView.findViewById(R.id.orderno);
        createon = itemView.findViewById(R.id.createon);
        status = itemView.findViewById(R.id.status);
        img = itemView.findViewById(R.id.img);
        phonetype = itemView.findViewById(R.id.phonetype);
        option = itemView.findViewById(R.id.option);
        price = itemView.findViewById(R.id.price);
        phone = itemView.findViewById(R.id.phone);
        txphone = itemView.findViewById(R.id.txphone);
        wancheng = itemView.findViewById(R.id.wancheng);
        quxiao = itemView.findViewById(R.id.quxiao);
        yiwancheng = itemView.findViewById(R.id.yiwancheng);




    }

    @Override
    public void bindHolder(SudaodingdanBean s, int position) {

        orderno.setText("订单号："+s.orderno);
        createon.setText(s.createon);
        Glide.with(context).load(s.img).into(img);
        phonetype.setText(s.phonetype);
        option.setText(s.option);
        price.setText(s.price);
        // status is compared with equals, so it must be non-null. Only "1" counts as active, and
        // every other value is shown as finished. Each branch sets all four colors, the phone icon
        // and all three button visibilities, so a holder bound again never mixes the two looks.
        if (s.status.equals("1")){
            status.setTextColor(context.getResources().getColor(R.color.dingdantext));
            status.setText("已接单");
            price.setTextColor(context.getResources().getColor(R.color.textmaincolor));
            Glide.with(context).load(R.drawable.icon_sudao_phone1).into(phone);
            txphone.setTextColor(context.getResources().getColor(R.color.color_333333));
            wancheng.setVisibility(View.VISIBLE);
            quxiao.setVisibility(View.VISIBLE);
            yiwancheng.setVisibility(View.GONE);
        }else {
            status.setTextColor(context.getResources().getColor(R.color.color_333333));
            status.setText("已完成");
            price.setTextColor(context.getResources().getColor(R.color.color_999999));
            Glide.with(context).load(R.drawable.icon_sudao_phone2).into(phone);
            txphone.setTextColor(context.getResources().getColor(R.color.color_999999));
            wancheng.setVisibility(View.GONE);
            quxiao.setVisibility(View.GONE);
            yiwancheng.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind so that they capture the current bean. Otherwise a
        // tap would act on an order bound earlier.
        txphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (s.status.equals("1")){
                      // When the permission is missing, context is cast to Activity to make the
                      // request, so the context must be an Activity in that case.
                      if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                          PermissionGen.with((Activity) context)
                                  .addRequestCode(100)
                                  .permissions(Manifest.permission.CALL_PHONE)
                                  .request();
                          // This tap only asks for the permission and returns without placing the
                          // call. The user has to tap again once the permission is granted.
                          return;
                      }
                      // ACTION_CALL dials the number directly, without opening the dialer first.
                      // s.call is joined after the tel: scheme without any encoding.
                      Intent intent = new Intent(Intent.ACTION_CALL);
                      Uri data = Uri.parse("tel:" + s.call);
                      intent.setData(data);
                      context.startActivity(intent);
                  }


            }
        });
        // Cancelling is not handled here. The tap only shows a short toast that tells the user how
        // to request a cancellation.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context,"如需取消订单请在“我的-客服QQ”中联系客服",Toast.LENGTH_SHORT).show();
            }
        });
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The request sends status "2" and the order id as form parameters. It is tagged
                // with this anonymous listener, so it can be cancelled by that tag.
                OkGo.<String>post("https://api-host.example/api/weizhaoqian/orderupdate.html")
                        .params("status","2")
                        .params("id",s.id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");
                                    // Only a code of exactly "200" triggers the refresh event with
                                    // the argument "1". Any other code leaves the row as it is,
                                    // with no message to the user.
                                    if (code.equals("200")){
                                        EventBus.getDefault().post(new RefreshsudaoDingdanEventBean("1"));
                                    }
                                } catch (JSONException e) {
                                    // Malformed or unexpected JSON is logged here and dropped, so
                                    // the list is not refreshed in that case.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }
}
