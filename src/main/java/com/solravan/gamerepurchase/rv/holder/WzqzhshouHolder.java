/*
 * Shows one SudaoProductBean as a ranked row with title, Glide-loaded img_url image, edu and
 * apply_condition. The paiming image marks the top three rows. The rank comes from the row
 * position alone, so reordering the list changes which items get the marks.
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

public class WzqzhshouHolder extends RvHolder<SudaoProductBean> {

    private Context context;
    private TextView title,edu,apply_condition;
    private ImageView img_url,paiming;

    public WzqzhshouHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);

        this.context=context;
        title = itemView.findViewById(R.id.title);
        edu = itemView.findViewById(R.id.edu);
        img_url = itemView.findViewById(R.id.img_url);
        paiming = itemView.findViewById(R.id.paiming);
        apply_condition = itemView.findViewById(R.id.apply_condition);

    }

    @Override
    public void bindHolder(SudaoProductBean s, int position) {

        title.setText(s.title);
        Glide.with(context).load(s.img_url).into(img_url);
        edu.setText(s.edu);
        apply_condition.setText(s.apply_condition);

        // Positions 0, 1 and 2 map to icon_find_1, icon_find_2 and icon_find_3, and every other
        // position hides paiming. Each visible branch sets VISIBLE again, because the holder may
        // have been hidden by an earlier bind at a higher position. For example, position 1 shows
        // icon_find_2 and position 5 hides the view.
        if (position==0){
            paiming.setVisibility(View.VISIBLE);
            paiming.setImageResource(R.drawable.icon_find_1);
        }else if (position==1){
            paiming.setVisibility(View.VISIBLE);
            paiming.setImageResource(R.drawable.icon_find_2);
        }else if (position==2){
            paiming.setVisibility(View.VISIBLE);
            paiming.setImageResource(R.drawable.icon_find_3);
        }else {
            paiming.setVisibility(View.GONE);
        }
    }
}
