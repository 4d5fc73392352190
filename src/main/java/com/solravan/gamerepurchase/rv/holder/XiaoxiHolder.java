/*
 * Shows one XiaoxiBean message row by copying its time and text strings into two text views found
 * once in the constructor.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.XiaoxiBean;

public class XiaoxiHolder extends RvHolder<XiaoxiBean> {

    private Context context;
    private TextView time,text;

    /**
     * The context is stored but not read in this class, because the row loads no images.
     */
    public XiaoxiHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;

        time = itemView.findViewById(R.id.time);
        text = itemView.findViewById(R.id.text);



    }

    @Override
    public void bindHolder(XiaoxiBean s, int position) {
        time.setText(s.time);
        text.setText(s.text);
    }
}
