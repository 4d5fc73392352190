/*
 * Fills a list row with one CesuanjiluBean record holding two name and yangli pairs, each shown
 * behind a fixed label prefix in four text views. The fukuan image is shown or hidden by the ispay
 * flag. Views are looked up once in the constructor, and bindHolder only writes values, so it can
 * run again for each item.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.CesuanjiluBean;

public class HehunjiluHolder extends RvHolder<CesuanjiluBean> {

    private TextView name,yangli,nv_name,nv_yangli;
    private ImageView fukuan;
    private Context context;


    public HehunjiluHolder(View itemView, int type,RvListener listener, Context context) {
        super(itemView, type,listener);

        name = itemView.findViewById(R.id.name);
        yangli = itemView.findViewById(R.id.yangli);
        nv_name = itemView.findViewById(R.id.nv_name);
        nv_yangli = itemView.findViewById(R.id.nv_yangli);
        fukuan = itemView.findViewById(R.id.fukuan);
        this.context = context;
    }

    @Override
    public void bindHolder(CesuanjiluBean s, int position) {

        name.setText("姓名："+s.name);
        yangli.setText("阳历："+s.yangli);
        nv_name.setText("姓名："+s.nv_name);
        nv_yangli.setText("阳历："+s.nv_yangli);
        // Only the exact string "0" hides fukuan, and any other value shows it; ispay must be
        // non-null because equals is called on it. Both branches set visibility, so binding this
        // holder to a new item never keeps the previous item's state.
        if (s.ispay.equals("0")){
            fukuan.setVisibility(View.GONE);
        }else {
            fukuan.setVisibility(View.VISIBLE);
        }

    }
}
