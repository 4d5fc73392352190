/*
 * Fills one row of a five-column table from a PaipanBean: the first column holds a fixed row label
 * and the other four hold str1 to str4. The constructor looks up the five cells and the row
 * container once. bindHolder then sizes every cell to a fifth of the usable screen width and uses
 * the position to pick the row's label, height and cell background. Position 0 is a header row
 * that ignores the bean, positions 1 to 5 are data rows, and any later position gets only the cell
 * widths.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.PaipanBean;
import com.solravan.gamerepurchase.utils.BaseUtils;

public class BiaogetestHolder extends RvHolder<PaipanBean> {
    /**
     * Row container; bindHolder replaces its layout params to set the row height.
     */
    private LinearLayout ll;
    private TextView tv1, tv2, tv3, tv4, tv5;
    /**
     * Needed for the window service, the colour resources and the BaseUtils conversions in
     * bindHolder.
     */
    private Context context;

    public BiaogetestHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);

        this.context = context;
        tv1 = itemView.findViewById(R.id.tv1);
        tv2 = itemView.findViewById(R.id.tv2);
        tv3 = itemView.findViewById(R.id.tv3);
        tv4 = itemView.findViewById(R.id.tv4);
        tv5 = itemView.findViewById(R.id.tv5);
        ll = itemView.findViewById(R.id.ll);
    }

    @Override
    public void bindHolder(PaipanBean bean, int position) {
        // Cell width is the display width in pixels, less BaseUtils.dip2px(context, 46), split
        // five ways with integer division, then passed through px2dip and back through dip2px. For
        // example, if the 46 converts to 138 on a 1080-pixel screen, 942 / 5 gives 188 before that
        // round trip.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int targetWidth = width - BaseUtils.dip2px(context, 46.0F);
        int targetWidthDp = BaseUtils.px2dip(context, (targetWidth / 5));
        // One LayoutParams object is given to all five cells, so they all get the same width; its
        // FILL_PARENT width is overwritten next, while the height stays FILL_PARENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        layoutParams.width = BaseUtils.dip2px(context, targetWidthDp);
        tv1.setLayoutParams(layoutParams);
        tv2.setLayoutParams(layoutParams);
        tv3.setLayoutParams(layoutParams);
        tv4.setLayoutParams(layoutParams);
        tv5.setLayoutParams(layoutParams);
        // Header row: it sets labels only, reads no bean field and sets no background colour.
        if (position == 0) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            // Rows 0 to 4 get a height of dip2px(44); row 5 uses 76 instead.
            rowParams.height = BaseUtils.dip2px(context, 44);
            ll.setLayoutParams(rowParams);
            tv1.setText("四柱");
            tv2.setText("年柱");
            tv3.setText("月柱");
            tv4.setText("日柱");
            tv5.setText("时柱");
        } else if (position == 1) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            rowParams.height = BaseUtils.dip2px(context, 44);
            ll.setLayoutParams(rowParams);
            tv1.setText("十神");
            tv2.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv3.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv4.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv5.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv2.setText(bean.str1);
            tv3.setText(bean.str2);
            tv4.setText(bean.str3);
            tv5.setText(bean.str4);
        } else if (position == 2) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            rowParams.height = BaseUtils.dip2px(context, 44);
            ll.setLayoutParams(rowParams);
            tv1.setText("天干");
            tv2.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv3.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv4.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv5.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv2.setText(bean.str1);
            tv3.setText(bean.str2);
            tv4.setText(bean.str3);
            tv5.setText(bean.str4);
        } else if (position == 3) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            rowParams.height = BaseUtils.dip2px(context, 44);
            ll.setLayoutParams(rowParams);
            tv1.setText("地支");
            tv2.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv3.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv4.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv5.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv2.setText(bean.str1);
            tv3.setText(bean.str2);
            tv4.setText(bean.str3);
            tv5.setText(bean.str4);
        } else if (position == 4) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            rowParams.height = BaseUtils.dip2px(context, 44);
            ll.setLayoutParams(rowParams);
            // Uses the same tv1 label as row 1.
            tv1.setText("十神");
            tv2.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv3.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv4.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv5.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv2.setText(bean.str1);
            tv3.setText(bean.str2);
            tv4.setText(bean.str3);
            tv5.setText(bean.str4);
        } else if (position == 5) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            // Only row 5 is built with dip2px(76) rather than dip2px(44).
            rowParams.height = BaseUtils.dip2px(context, 76);
            ll.setLayoutParams(rowParams);
            tv1.setText("藏干");
            tv2.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv3.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv4.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv5.setBackgroundColor(context.getResources().getColor(R.color.paipanbg));
            tv2.setText(bean.str1);
            tv3.setText(bean.str2);
            tv4.setText(bean.str3);
            tv5.setText(bean.str4);
        }

    }
}
