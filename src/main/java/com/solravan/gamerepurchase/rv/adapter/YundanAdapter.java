/*
 * Shows YundanBean records in a RecyclerView through YundanHolder rows inflated from item_yundan.
 * The holder writes each bean's number, status label, from-to route and send time. The shared
 * RvListener and context reach every holder through onCreateViewHolder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.YundanBean;
import com.solravan.gamerepurchase.rv.holder.YundanHolder;

import java.util.List;

public class YundanAdapter extends RecyclerView.Adapter<YundanHolder> {
    private Context mContext;
    private List<YundanBean> mList;
    private RvListener mListener;

    public YundanAdapter(Context context, List<YundanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public YundanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yundan, parent, false);
        return new YundanHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(YundanHolder holder, int position) {
        // Each bean needs a non-null status, since YundanHolder calls equals on it.
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null counts as no rows.
        return mList == null ? 0 : mList.size();
    }
}
