/*
 * Shows one CesuanjiluBean record as two text lines and a fukuan icon whose visibility follows the
 * bean's ispay flag. Views are looked up once in the constructor and refilled on every bindHolder
 * call.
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

public class CesuanjiluHolder extends RvHolder<CesuanjiluBean> {
    private TextView line1, line2;
    private ImageView fukuan;
    private Context context;
    public CesuanjiluHolder(View itemView, int type, RvListener listener,Context context) {
        super(itemView, type, listener);
        line1 = itemView.findViewById(R.id.line1);
        line2 = itemView.findViewById(R.id.line2);
        fukuan = itemView.findViewById(R.id.fukuan);
        this.context = context;
    }

    @Override
    public void bindHolder(CesuanjiluBean bean, int position) {
        // Joins name and sex after their labels, with four spaces between the two parts; through
        // string concatenation a null field appears as the text "null".
        line1.setText("姓名：" + bean.name+"    性别：" + bean.sex);
        line2.setText(bean.yangli);
        // Only the exact string "0" hides fukuan; any other value, such as "1", shows it, and GONE
        // also frees the icon's layout space.
        if (bean.ispay.equals("0")) {
            fukuan.setVisibility(View.GONE);
        } else {
            fukuan.setVisibility(View.VISIBLE);
        }
    }
}
