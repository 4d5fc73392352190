/*
 * Renders DingdanBean rows: each inflates item_dingdan, is wrapped in a DingdanHolder sharing the
 * RvListener and context, and is bound to the bean at its position. The list is held by reference,
 * so additions or removals show after the adapter is notified.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.bean.DingdanBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.holder.DingdanHolder;

import java.util.List;

/**
 * 订单列表
 */
public class DingdanAdapter extends RecyclerView.Adapter<DingdanHolder> {
    private Context mContext;
    private List<DingdanBean> mList;
    private RvListener mListener;

    public DingdanAdapter(Context context, List<DingdanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public DingdanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dingdan, parent, false);
        // With no getItemViewType override, viewType is 0 for every row and is passed on
        // unchanged.
        return new DingdanHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(DingdanHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of a crash.
        return mList == null ? 0 : mList.size();
    }
}
