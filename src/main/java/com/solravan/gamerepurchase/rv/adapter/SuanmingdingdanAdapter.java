/*
 * Adapts a list of SuanmingdingdanBean to a RecyclerView. onCreateViewHolder inflates
 * item_suanmingdingdan into a SuanmingdingdanHolder that carries the shared RvListener and
 * context, and onBindViewHolder hands the bean at each position to that holder's bindHolder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SuanmingdingdanBean;
import com.solravan.gamerepurchase.rv.holder.SuanmingdingdanHolder;

import java.util.List;

public class SuanmingdingdanAdapter extends RecyclerView.Adapter<SuanmingdingdanHolder> {
    private Context mContext;
    private List<SuanmingdingdanBean> mList;
    private RvListener mListener;

    public SuanmingdingdanAdapter(Context context, List<SuanmingdingdanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // The list reference is stored directly, so later changes by the caller are seen here once
        // the caller calls a notify method.
        this.mListener = listener;
    }

    @Override
    public SuanmingdingdanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_suanmingdingdan, parent, false);
        return new SuanmingdingdanHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(SuanmingdingdanHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no bind is attempted.
        return mList == null ? 0 : mList.size();
    }
}
