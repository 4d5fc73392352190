/*
 * Binds MaybelikeBean items to rows: each row inflates item_dabaiindex and gets a DabaiindexHolder
 * with the shared RvListener and context, which receives the bean at its position. The adapter
 * keeps the caller's list reference, so it shows whatever that list holds at the last notify.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.bean.MaybelikeBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.holder.DabaiindexHolder;

import java.util.List;

/**
 * 优惠券列表（首页、第四个分类页）
 */
public class DabaiindexAdapter extends RecyclerView.Adapter<DabaiindexHolder> {
    private Context mContext;
    private List<MaybelikeBean> mList;
    private RvListener mListener;

    public DabaiindexAdapter(Context context, List<MaybelikeBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public DabaiindexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dabaiindex, parent, false);
        // Every holder gets type 0, since the adapter uses the default single view type.
        return new DabaiindexHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(DabaiindexHolder holder, int position) {
        // position stays below getItemCount, so shrinking the list without notifying the adapter
        // can make get throw.
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }
}
