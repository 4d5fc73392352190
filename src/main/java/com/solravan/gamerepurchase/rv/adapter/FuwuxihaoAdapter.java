/*
 * Binds a list of FuwuxihaoBean items to a RecyclerView. Each row view is inflated from
 * item_fuwuxihao and wrapped in a FuwuxihaoHolder, which gets this adapter's RvListener and
 * context. Each bind passes one bean and its position to the holder's bindHolder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.FuwuxihaoBean;
import com.solravan.gamerepurchase.rv.holder.FuwuxihaoHolder;

import java.util.List;

/**
 * 资料页的多选标签（职业、资产情况）
 */
public class FuwuxihaoAdapter extends RecyclerView.Adapter<FuwuxihaoHolder> {
    private Context mContext;
    private List<FuwuxihaoBean> mList;
    private RvListener mListener;

    public FuwuxihaoAdapter(Context context, List<FuwuxihaoBean> list, RvListener listener) {
        this.mContext = context;
        // The list is kept by reference, so edits the caller makes to it show up after the caller
        // calls a notify method.
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public FuwuxihaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fuwuxihao, parent, false);
        return new FuwuxihaoHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(FuwuxihaoHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no row gets bound.
        return mList == null ? 0 : mList.size();
    }
}
