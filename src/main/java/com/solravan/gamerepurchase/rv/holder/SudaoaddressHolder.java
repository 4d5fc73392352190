/*
 * Shows one saved address per row with a check icon and an edit link. The check icon depends only
 * on the row position: the first row is drawn as selected, and every other row as unselected.
 * Tapping xiugai opens SudaomodifyaddressActivity with the item's id and address as extras, so
 * that screen receives the entry being edited.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.sudao.SudaomodifyaddressActivity;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SudaoaddressBean;

public class SudaoaddressHolder extends RvHolder<SudaoaddressBean> {
    private Context context;

    private TextView address,xiugai;
    private ImageView cb;

    public SudaoaddressHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;
        address = itemView.findViewById(R.id.address);
        xiugai = itemView.findViewById(R.id.xiugai);
        cb = itemView.findViewById(R.id.cb);

    }

    @Override
    public void bindHolder(SudaoaddressBean  s, int position) {

            address.setText(s.address);
        // Selection is derived from position alone, not from any bean field, so whichever address
        // is first in the list is marked as checked. Both branches load an icon, so a holder bound
        // again never keeps a stale check mark.
        if (position==0){
            Glide.with(context).load(R.drawable.icon_sudao_checktrue).into(cb);
        }else {
            Glide.with(context).load(R.drawable.icon_sudao_check_false).into(cb);
        }
        // The listener is replaced on every bind so that it captures the current bean s. Without
        // this, a tap would send the id and address of an item bound earlier.
        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SudaomodifyaddressActivity.class);

                intent.putExtra("id",s.id);
                intent.putExtra("address",s.address);
                context.startActivity(intent);
            }
        });
    }
}
