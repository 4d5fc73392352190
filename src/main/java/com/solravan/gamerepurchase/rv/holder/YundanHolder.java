/*
 * Turns a YundanBean into four text lines for one shipment row: a prefixed number, a status label,
 * the route as from-to, and the send time.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.YundanBean;

public class YundanHolder extends RvHolder<YundanBean> {
    private Context context;
    private TextView danhao, status, luxian, time;

    public YundanHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        this.context = context;
        danhao = itemView.findViewById(R.id.danhao);
        status = itemView.findViewById(R.id.status);
        luxian = itemView.findViewById(R.id.luxian);
        time = itemView.findViewById(R.id.time);
    }

    @Override
    public void bindHolder(YundanBean s, int position) {
        danhao.setText("单号：" + s.number);
        // Only "1" maps to the cancelled label; any other value, including an empty one, shows the
        // in-transit label.
        status.setText(s.status.equals("1") ? "已取消" : "运输中");
        // For example, addrfrom A and addrto B show as A-B.
        luxian.setText(s.addrfrom + "-" + s.addrto);
        time.setText(s.sendtime);
    }
}
