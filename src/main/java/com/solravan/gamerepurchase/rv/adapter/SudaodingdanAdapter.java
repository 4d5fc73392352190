/*
 * Lists SudaodingdanBean items in a RecyclerView. Each row is a SudaodingdanHolder built from
 * item_sudaodingdan with the shared RvListener and context, and onBindViewHolder forwards the bean
 * at the given position to the holder's bindHolder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SudaodingdanBean;
import com.solravan.gamerepurchase.rv.holder.SudaodingdanHolder;

import java.util.List;

/**
 * 速贷订单列表
 */
public class SudaodingdanAdapter extends RecyclerView.Adapter<SudaodingdanHolder> {
    private Context mContext;
    private List<SudaodingdanBean> mList;
    private RvListener mListener;

    public SudaodingdanAdapter(Context context, List<SudaodingdanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // No copy is made of the list, so the caller and the adapter see the same items; after
        // changing it, the caller must notify the adapter.
        this.mListener = listener;
    }

    @Override
    public SudaodingdanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sudaodingdan, parent, false);
        return new SudaodingdanHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(SudaodingdanHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mList == null ? 0 : mList.size();
    }
}
