/*
 * Supplies FuqiyuanfenBean rows: each inflates item_fuqiyuanfen, gets a FuqiyuanfenHolder sharing
 * the RvListener and context, and is bound to the bean at its position. The adapter keeps the
 * caller's list reference, so changes to it appear only after notifying.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.FuqiyuanfenBean;
import com.solravan.gamerepurchase.rv.holder.FuqiyuanfenHolder;

import java.util.List;

public class FuqiyuanfenAdapter extends RecyclerView.Adapter<FuqiyuanfenHolder> {
    private Context mContext;
    private List<FuqiyuanfenBean> mList;
    private RvListener mListener;

    public FuqiyuanfenAdapter(Context context, List<FuqiyuanfenBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public FuqiyuanfenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fuqiyuanfen, parent, false);
        // The default getItemViewType returns 0, so every holder here is built with type 0.
        return new FuqiyuanfenHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(FuqiyuanfenHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return mList == null ? 0 : mList.size();
    }
}
