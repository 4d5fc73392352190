/*
 * Shows one SudaoProductBean as a product row with title, Glide-loaded image, edu, tip and a "new"
 * badge. The constructor resolves the views once and bindHolder assigns values. Unlike the other
 * product rows, this one sets no click listener.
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
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;

public class SudaoindexHolder extends RvHolder<SudaoProductBean> {
    private Context context;
    private TextView title,edu,tip;
    private ImageView img,isnew;

    public SudaoindexHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);

        this.context=context;
        title = itemView.findViewById(R.id.title);
        edu = itemView.findViewById(R.id.edu);
        tip = itemView.findViewById(R.id.tip);
        img = itemView.findViewById(R.id.img);
        isnew = itemView.findViewById(R.id.isnew);

    }

    @Override
    public void bindHolder(SudaoProductBean s, int position) {

        title.setText(s.title);
        Glide.with(context).load(s.img).into(img);
        edu.setText(s.edu);
        tip.setText(s.tip);
        // The badge is hidden only for the exact string "0", and isnew must be non-null. Setting
        // visibility in both branches keeps a holder that is bound again from showing a stale
        // badge.
        if (s.isnew.equals("0")){
            isnew.setVisibility(View.GONE);
        }else {
            isnew.setVisibility(View.VISIBLE);
        }





    }
}
