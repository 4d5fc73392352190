/*
 * Shows one DizhilistBean address entry and opens ModifydizhiActivity to edit it. The first row is
 * marked with the checked image and every other row with the unchecked one. The edit button splits
 * the stored address into two parts and passes them as intent extras, along with the name, phone
 * and id.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.dabai.ModifydizhiActivity;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.DizhilistBean;

public class DizhilistHolder extends RvHolder<DizhilistBean> {
    private TextView username, phone, address, edit;
    private ImageView cb;
    private Context context;

    public DizhilistHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        username = itemView.findViewById(R.id.username);
        phone = itemView.findViewById(R.id.phone);
        address = itemView.findViewById(R.id.address);
        cb = itemView.findViewById(R.id.cb);
        edit = itemView.findViewById(R.id.edit);
        this.context = context;
    }

    @Override
    public void bindHolder(DizhilistBean bean, int position) {
        username.setText(bean.username);
        phone.setText(bean.phone);
        address.setText(bean.address);
        // Only position 0 is drawn as checked; the bean itself has no selection field.
        if (position == 0) {
            cb.setImageResource(R.drawable.cb_true);
        } else {
            cb.setImageResource(R.drawable.cb_false);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ModifydizhiActivity.class);
                // Splits at the first "-" only: "A-B-C" gives shi "A" and address "B-C"; "ABC"
                // with no dash gives shi "" and address "ABC"; "-X" gives shi "" and address "X".
                String[] parts = bean.address.split("-", 2);
                intent.putExtra("name", bean.username);
                intent.putExtra("phone", bean.phone);
                intent.putExtra("shi", parts.length > 1 ? parts[0] : "");
                intent.putExtra("address", parts[parts.length - 1]);
                intent.putExtra("id", bean.id);
                context.startActivity(intent);
            }
        });
    }
}
