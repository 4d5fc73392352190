/*
 * Fills one row from an EditplanBean. The date line shows only when isShow is "1", the comment
 * text is copied unchanged, and the amount gets a leading plus sign.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.EditplanBean;

public class EditplanHolder extends RvHolder<EditplanBean> {
    private TextView createon, comments, amount;
    Context mContext;

    public EditplanHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        createon = itemView.findViewById(R.id.createon);
        comments = itemView.findViewById(R.id.comments);
        amount = itemView.findViewById(R.id.amount);
        this.mContext = context;
    }

    @Override
    public void bindHolder(EditplanBean bean, int position) {
        createon.setText(bean.createon);
        // GONE rather than INVISIBLE, so a hidden date takes no space. isShow must not be null,
        // because equals is called on it.
        createon.setVisibility(bean.isShow.equals("1") ? View.VISIBLE : View.GONE);
        comments.setText(bean.comments);
        // For example, an amount of "50" shows as "+50".
        amount.setText("+" + bean.amount);
    }
}
