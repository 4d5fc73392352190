/*
 * Shows one RongshuindexBean as a list row. Glide loads the icon field into an image view, and the
 * title, btn and t1 to t4 strings go into text views with matching ids. The constructor resolves
 * every view once and keeps the context for Glide, so each bindHolder call only assigns values and
 * can be repeated as the row is bound to other items.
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
import com.solravan.gamerepurchase.rv.bean.RongshuindexBean;

public class RongshulistHolder extends RvHolder<RongshuindexBean> {
    private Context context;
    private TextView title,t1,t2,t3,t4,btn;
    private ImageView icon;


    public RongshulistHolder(View itemView, int type, RvListener listener, Context context) {
        super(itemView, type,listener);
        this.context=context;

        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        t1 = itemView.findViewById(R.id.t1);
        btn = itemView.findViewById(R.id.btn);
        t2 = itemView.findViewById(R.id.t2);
        t3 = itemView.findViewById(R.id.t3);
        t4 = itemView.findViewById(R.id.t4);



    }

    @Override
    public void bindHolder(RongshuindexBean s, int position) {

        // The request is scoped to the stored context through Glide, and s.icon is passed through
        // unchanged.
        Glide.with(context).load(s.icon).into(icon);
        title.setText(s.title);
        t1.setText(s.t1);
        btn.setText(s.btn);
        t2.setText(s.t2);
        t3.setText(s.t3);
        t4.setText(s.t4);
    }
}
