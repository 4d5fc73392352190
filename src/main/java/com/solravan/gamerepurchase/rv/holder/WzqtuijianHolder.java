/*
 * Shows one SudaoProductBean as a recommendation row with title, image from img_url, edu and
 * applicant count. The first three positions also show a rank badge. The badge depends only on the
 * row's position, not on any bean field, so the order of the list decides the ranking.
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

public class WzqtuijianHolder extends RvHolder<SudaoProductBean>{
    private Context context;
    private TextView title,edu,apply_num;
    private ImageView img_url,ivTop;

    public WzqtuijianHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);

        this.context=context;
        title = itemView.findViewById(R.id.title);
        edu = itemView.findViewById(R.id.edu);
        img_url = itemView.findViewById(R.id.img_url);
        ivTop = itemView.findViewById(R.id.ivTop);
        apply_num = itemView.findViewById(R.id.apply_num);

    }

    @Override
    public void bindHolder(SudaoProductBean s, int position) {

        title.setText(s.title);
        Glide.with(context).load(s.img_url).into(img_url);
        edu.setText(s.edu);
        // The applicant line shows apply_condition followed by a fixed suffix. The field holds the
        // count here, even though WzqzhshouHolder shows the same field on its own.
        apply_num.setText(s.apply_condition+"已申请");
        // Positions 0, 1 and 2 get the three icon_wzq_tuijian badges in that order, and any later
        // position hides the view. The visible branches set VISIBLE explicitly, because a holder
        // used for a later row may have been hidden.
        if (position==0){
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setImageResource(R.drawable.icon_wzq_tuijian1);
        }else if (position==1){
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setImageResource(R.drawable.icon_wzq_tuijian2);
        }else if (position==2){
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setImageResource(R.drawable.icon_wzq_tuijian3);
        }else {
            ivTop.setVisibility(View.GONE);
        }




    }
}
