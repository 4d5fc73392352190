/*
 * Shows a FuqiyuanfenBean as a label and value pair, with the label in tv1 and the value in tv2.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.FuqiyuanfenBean;

public class FuqiyuanfenHolder extends RvHolder<FuqiyuanfenBean> {
    private TextView tv1, tv2;
    Context mContext;

    public FuqiyuanfenHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        tv1 = itemView.findViewById(R.id.tv1);
        tv2 = itemView.findViewById(R.id.tv2);
        this.mContext = context;
    }

    @Override
    public void bindHolder(FuqiyuanfenBean bean, int position) {
        // Appends a full-width colon to the label, so "A" is shown as "A："; a null text1 would
        // appear as "null：".
        tv1.setText(bean.text1+"：");
        tv2.setText(bean.text2);
    }
}
