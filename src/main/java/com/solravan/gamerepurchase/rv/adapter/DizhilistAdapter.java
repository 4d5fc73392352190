/*
 * Lists DizhilistBean items: each row inflates item_dizhilist, becomes a DizhilistHolder holding
 * the shared RvListener and context, and is bound to the bean at its position. The caller's list
 * is kept, not copied, so reloading means changing it and notifying the adapter.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.bean.DizhilistBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.holder.DizhilistHolder;

import java.util.List;

/**
 * 收货地址列表
 */
public class DizhilistAdapter extends RecyclerView.Adapter<DizhilistHolder> {
    private Context mContext;
    private List<DizhilistBean> mList;
    private RvListener mListener;

    public DizhilistAdapter(Context context, List<DizhilistBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public DizhilistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dizhilist, parent, false);
        // viewType comes in as 0, the only type this adapter produces, and is stored as the
        // holder's type.
        return new DizhilistHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(DizhilistHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null yields zero rows, so binding never reads a null list.
        return mList == null ? 0 : mList.size();
    }
}
