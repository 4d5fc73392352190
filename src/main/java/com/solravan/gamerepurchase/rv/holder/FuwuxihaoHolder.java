/*
 * Draws one FuwuxihaoBean option as a text view whose background and text colour show whether it
 * is selected.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.FuwuxihaoBean;

public class FuwuxihaoHolder extends RvHolder<FuwuxihaoBean> {
    private TextView text;
    Context mContext;

    public FuwuxihaoHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        text = itemView.findViewById(R.id.text);
        this.mContext = context;
    }

    @Override
    public void bindHolder(FuwuxihaoBean bean, int position) {
        text.setText(bean.text);
        // An isSelect of "0" means unselected, with the unselect shape and the 333333 colour; any
        // other value, for example "1", gets the select shape and white text. Both branches set
        // both properties, so a reused view takes the current row's look.
        if (bean.isSelect.equals("0")) {
            text.setBackgroundResource(R.drawable.shape_fuwuxihao_unselect);
            text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            text.setBackgroundResource(R.drawable.shape_fuwuxihao_select);
            text.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
