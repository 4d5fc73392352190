/*
 * Base row holder: the constructor makes the whole row clickable and forwards each click to an
 * RvListener, while subclasses fill the row in bindHolder.
 */
package com.solravan.gamerepurchase.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表 ViewHolder 基类：整条点击交给 RvListener，子类只管绑定数据
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected RvListener mListener;
    protected int mType;

    public RvHolder(View itemView, int type, RvListener listener) {
        super(itemView);
        this.mType = type;
        this.mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after
                // inserts or removals; NO_POSITION, as during a pending layout or after removal,
                // drops the click.
                int position = getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // v is the row root, so the id passed is that root view's id.
                    mListener.onItemClick(v.getId(), position);
                }
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
