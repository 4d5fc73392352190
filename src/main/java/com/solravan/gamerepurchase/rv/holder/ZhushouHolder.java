/*
 * Shows one SudaoProductBean as a row with title, Glide-loaded icon, price, description and button
 * text. The background image and the extra view depend on the row position. The first two
 * positions get their own backgrounds and show the view, and every later position shares a third
 * background with the view hidden.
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

public class ZhushouHolder extends RvHolder<SudaoProductBean> {
    private Context context;
    private TextView title,price,description,btn;
    private ImageView icon,zhushoubg;
    private View view;

    public ZhushouHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;

        title = itemView.findViewById(R.id.title);
        price = itemView.findViewById(R.id.price);
        description = itemView.findViewById(R.id.description);
        icon = itemView.findViewById(R.id.icon);
        zhushoubg = itemView.findViewById(R.id.zhushoubg);
        btn = itemView.findViewById(R.id.btn);
        view = itemView.findViewById(R.id.view);




    }

    @Override
    public void bindHolder(SudaoProductBean s, int position) {
        title.setText(s.title);
        Glide.with(context).load(s.img).into(icon);
        price.setText(s.price);
        description.setText(s.description);
        // Position 0 uses icon_bg_zhushou1 and position 1 uses icon_bg_zhushou2, both with view
        // visible. Position 2 and everything after it use icon_bg_zhushou3 with view gone. For
        // example, position 4 gets the third background and no view. Every branch sets both the
        // image and the visibility, so a holder bound again keeps nothing from before.
        if (position==0){
            Glide.with(context).load(R.drawable.icon_bg_zhushou1).into(zhushoubg);
            view.setVisibility(View.VISIBLE);
        }else if (position==1){
            Glide.with(context).load(R.drawable.icon_bg_zhushou2).into(zhushoubg);
            view.setVisibility(View.VISIBLE);
        }else {
            Glide.with(context).load(R.drawable.icon_bg_zhushou3).into(zhushoubg);
            view.setVisibility(View.GONE);
        }
        // btn is only labeled from the bean here. Any click handling for it must come from outside
        // this class.
        btn.setText(s.btn);
    }
}
