/*
 * Shows one SuanmingdingdanBean order as a list row with time, title, order number and price. The
 * icon is not taken from the bean: it is chosen from three drawables by comparing the title
 * against two literal strings. The order number and price are shown behind fixed prefixes.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SuanmingdingdanBean;

public class SuanmingdingdanHolder extends RvHolder<SuanmingdingdanBean> {
    private Context context;
    private TextView time,title,order,money;
    private ImageView icon;

    public SuanmingdingdanHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;
        time = itemView.findViewById(R.id.time);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        order = itemView.findViewById(R.id.order);
        money = itemView.findViewById(R.id.money);

    }

    @Override
    public void bindHolder(SuanmingdingdanBean s, int position) {

        time.setText(s.time);
        title.setText(s.title);
        // The title is matched exactly. The first literal selects icon_my_cesuan, the second
        // selects icon_my_hehun, and every other title, including an unexpected one, falls back to
        // icon_my_xingming. title must be non-null.
        if (s.title.equals("八字测算")){
            icon.setImageResource(R.drawable.icon_my_cesuan);
        }else if (s.title.equals("八字合婚")){
            icon.setImageResource(R.drawable.icon_my_hehun);
        }else {
            icon.setImageResource(R.drawable.icon_my_xingming);
        }
        order.setText("订单号："+s.order);
        // price is appended after the currency sign without any formatting, so it appears exactly
        // as the bean's string holds it.
        money.setText("￥"+s.price);
    }
}
