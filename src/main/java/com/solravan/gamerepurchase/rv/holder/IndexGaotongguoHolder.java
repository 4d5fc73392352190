/*
 * Binds an IndexBean to one row: Glide loads the image at its img value into the ImageView, and
 * the title goes into the TextView. The url and id fields are not used here.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.IndexBean;

public class IndexGaotongguoHolder extends RvHolder<IndexBean> {
    private Context context;
    private ImageView img;
    private TextView title;

    public IndexGaotongguoHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        this.context = context;
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindHolder(IndexBean s, int position) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(s.img).into(img);
        title.setText(s.title);
    }
}
