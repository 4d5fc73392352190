/*
 * Shows one DingdanBean order and wires its commit button to a status change on the server.
 * bindHolder fills the texts and image, then uses the order status to colour the status text and
 * choose the button label; the click listener reads that label back to pick the action.
 * changeDingdan sends the order number, the action and the stored user id with OkGo, and on
 * success posts a RefreshDingdanEventBean on the default EventBus so subscribers can react.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.RefreshDingdanEventBean;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.DingdanBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class DingdanHolder extends RvHolder<DingdanBean> {
    private Context context;
    private TextView status, time, title, money1, money2, num, heji,commit;
    private ImageView img;

    public DingdanHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        time = itemView.findViewById(R.id.time);
        status = itemView.findViewById(R.id.status);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        money1 = itemView.findViewById(R.id.money1);
        money2 = itemView.findViewById(R.id.money2);
        // Set once per holder, so money2 is drawn struck through in every row this holder binds;
        // setFlags replaces the paint's previous flags.
        money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        num = itemView.findViewById(R.id.num);
        heji = itemView.findViewById(R.id.heji);
        commit = itemView.findViewById(R.id.commit);
        this.context = context;
    }

    @Override
    public void bindHolder(DingdanBean bean, int position) {
        time.setText(bean.time);
        Glide.with(context).load(bean.img).into(img);
        title.setText(bean.title);
        // Amounts and quantity arrive as bare strings; the currency sign and the x prefix are
        // added here.
        money1.setText("¥" + bean.money1);
        money2.setText("¥" + bean.money2);
        num.setText("x" + bean.num);
        heji.setText(bean.heji);
        status.setText(bean.status);
        // The status string chooses one of three branches: "待付款" is shown as "待完成" with button
        // "立即完成", "已完成" keeps its text with button "取消订单", and every other status hides the button
        // and uses the 999999 colour.
        if (bean.status.equals("待付款")) {
            status.setText("待完成");
            status.setTextColor(context.getResources().getColor(R.color.color_status1));
            commit.setText("立即完成");
            commit.setVisibility(View.VISIBLE);
        } else if (bean.status.equals("已完成")) {
            status.setTextColor(context.getResources().getColor(R.color.color_status2));
            commit.setText("取消订单");
            commit.setVisibility(View.VISIBLE);
        } else {
            commit.setVisibility(View.GONE);
            status.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // A new listener replaces the previous one on each bind, so it always acts on the current
        // bean's order number.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read back from the button text set above: "立即完成" sends complete,
                // and any other label sends cancel.
                if (commit.getText().toString().equals("立即完成")) {
                    changeDingdan(bean.no, "complete");
                } else {
                    changeDingdan(bean.no, "cancel");

                }

            }
        });

    }

    /**
     * Posts order_no, status and the user id stored under fqyuid (empty string if absent) as
     * request parameters, with the request tagged by this holder. Only onSuccess is handled:
     * complete posts RefreshDingdanEventBean("1"), and any other status posts "2".
     */
    private void changeDingdan(String no, String status) {
        OkGo.<String>post("https://fortune.example/api/dingdan/change")
                .params("order_no", no)
                .params("status", status)
                .params("userid", ShareDataUtils.getString(context, "fqyuid", ""))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (status.equals("complete")) {
                            EventBus.getDefault().post(new RefreshDingdanEventBean("1"));
                        } else {
                            EventBus.getDefault().post(new RefreshDingdanEventBean("2"));
                        }

                    }
                });
    }
}
