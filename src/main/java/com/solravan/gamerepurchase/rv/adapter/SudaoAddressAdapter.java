/*
 * Puts SudaoaddressBean items into a RecyclerView with one SudaoaddressHolder per row, inflated
 * from item_sudaoaddress. The adapter keeps no state of its own beyond the context, list and
 * RvListener given to its constructor, and it leaves all row display to bindHolder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SudaoaddressBean;
import com.solravan.gamerepurchase.rv.holder.SudaoaddressHolder;

import java.util.List;

/**
 * 速贷地址列表
 */
public class SudaoAddressAdapter extends RecyclerView.Adapter<SudaoaddressHolder> {
    private Context mContext;
    private List<SudaoaddressBean> mList;
    private RvListener mListener;

    public SudaoAddressAdapter(Context context, List<SudaoaddressBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public SudaoaddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sudaoaddress, parent, false);
        return new SudaoaddressHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(SudaoaddressHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the RecyclerView shows no rows and does not call
        // onBindViewHolder.
        return mList == null ? 0 : mList.size();
    }
}
