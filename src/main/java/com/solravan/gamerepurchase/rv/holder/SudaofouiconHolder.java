/*
 * Shows one SudaoProductBean as a product row with title, image, edu, qixian with a prefix, and a
 * "new" badge. The badge depends on the isnew flag. Tapping btn hands the product's redirect and
 * id, together with Urls.isJiben, to Urls.clickProduct, which decides what happens next.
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
import com.solravan.gamerepurchase.utils.Urls;

public class SudaofouiconHolder extends RvHolder<SudaoProductBean>{
    private Context context;
    private TextView title,edu,qixian,btn;
    private ImageView img,isnew;

    public SudaofouiconHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);

        this.context=context;
        title = itemView.findViewById(R.id.title);
        edu = itemView.findViewById(R.id.edu);
        qixian = itemView.findViewById(R.id.qixian);
        img = itemView.findViewById(R.id.img);
        isnew = itemView.findViewById(R.id.isnew);
        btn = itemView.findViewById(R.id.btn);

    }

    @Override
    public void bindHolder(SudaoProductBean s, int position) {

        title.setText(s.title);
        Glide.with(context).load(s.img).into(img);
        edu.setText(s.edu);
        qixian.setText("期限"+s.qixian);
        // Only the exact string "0" hides the badge, and isnew must be non-null. Both branches set
        // visibility, so a holder bound again never keeps the previous item's badge.
        if (s.isnew.equals("0")){
            isnew.setVisibility(View.GONE);
        }else {
            isnew.setVisibility(View.VISIBLE);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind so that the click uses the redirect and
                // id of the item now bound, not those of an earlier one.
                Urls.clickProduct(context, s.redirect, s.id, Urls.isJiben);
            }
        });

    }
}
