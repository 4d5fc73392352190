/*
 * Binds a MaybelikeBean to one list card: title, prices, tips, two second-line texts, a button
 * label, a Glide-loaded image and a percentage progress bar. The constructor finds each view once,
 * and bindHolder overwrites the text, image and progress on every call, so a reused card shows the
 * new bean's values.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.bean.MaybelikeBean;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.view.TextviewNopadding;
import com.solravan.gamerepurchase.view.progressbar.CustomProgressBar;

public class DabaiindexHolder extends RvHolder<MaybelikeBean> {
    private ImageView img;
    private TextView btn, title, price, priceold, line2_1, line2_2;
    private CustomProgressBar progressBar;
    private TextviewNopadding tip, price2;
    private TextView tip2;
    private LinearLayout llall;
    private Context context;

    public DabaiindexHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type, listener);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        price = itemView.findViewById(R.id.price);
        price2 = itemView.findViewById(R.id.price2);
        tip = itemView.findViewById(R.id.tip);
        tip2 = itemView.findViewById(R.id.tip2);
        priceold = itemView.findViewById(R.id.priceold);
        line2_1 = itemView.findViewById(R.id.line2_1);
        line2_2 = itemView.findViewById(R.id.line2_2);
        progressBar = itemView.findViewById(R.id.progressBar);
        btn = itemView.findViewById(R.id.btn);
        llall = itemView.findViewById(R.id.llall);
        this.context = context;
    }

    @Override
    public void bindHolder(MaybelikeBean bean, int position) {
        title.setText(bean.title);
        // price shows line3_1, while the bean's price field goes to price2 at the end.
        price.setText(bean.line3_1);
        tip.setText(bean.tip);
        // Glide loads bean.img asynchronously into img through the holder's context, so the other
        // views are set without waiting for it.
        Glide.with(context).load(bean.img).into(img);
        tip2.setText(bean.tip2);
        priceold.setText(bean.priceold);
        line2_1.setText(bean.line2_1);
        line2_2.setText(bean.line2_2);
        // The bar is put in percent mode, then given 100 times line3_2 parsed as a float; for
        // example "0.35" gives 35. line3_2 must be a parseable number, or Float.parseFloat throws
        // NumberFormatException.
        progressBar.setState(CustomProgressBar.STATE_PERCENT);
        float progres = Float.parseFloat(bean.line3_2);
        progressBar.setProgress(100 * progres);
        btn.setText(bean.btn);
        price2.setText(bean.price);


    }
}
