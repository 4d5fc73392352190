/*
 * Binds SudaoProductBean items to a RecyclerView using WzqzhshouHolder rows from item_wzqzhushou.
 * Rows appear in the list's own order, since the adapter neither sorts nor filters. Each holder
 * receives the shared RvListener and context when it is created.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;
import com.solravan.gamerepurchase.rv.holder.WzqzhshouHolder;

import java.util.List;

/**
 * 助手页人气排行
 */
public class WzqZhushouAdapter extends RecyclerView.Adapter<WzqzhshouHolder> {
    private Context mContext;
    private List<SudaoProductBean> mList;
    private RvListener mListener;

    public WzqZhushouAdapter(Context context, List<SudaoProductBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // Kept by reference, so edits to the caller's list appear after a notify call.
        this.mListener = listener;
    }

    @Override
    public WzqzhshouHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wzqzhushou, parent, false);
        return new WzqzhshouHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(WzqzhshouHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mList == null ? 0 : mList.size();
    }
}
