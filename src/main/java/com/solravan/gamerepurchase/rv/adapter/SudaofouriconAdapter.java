/*
 * Shows SudaoProductBean items through SudaofouiconHolder rows inflated from item_sudaofouricon.
 * It works the same way as SudaoIndexAdapter but with a different layout and holder: it passes the
 * shared RvListener and context to each holder, and each bean with its position to bindHolder.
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
import com.solravan.gamerepurchase.rv.holder.SudaofouiconHolder;

import java.util.List;

/**
 * 速贷分类产品宫格
 */
public class SudaofouriconAdapter extends RecyclerView.Adapter<SudaofouiconHolder> {
    private Context mContext;
    private List<SudaoProductBean> mList;
    private RvListener mListener;

    public SudaofouriconAdapter(Context context, List<SudaoProductBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public SudaofouiconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the parent's layout params apply while
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sudaofouricon, parent, false);
        return new SudaofouiconHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(SudaofouiconHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null is read as zero items, so binding never touches a null list.
        return mList == null ? 0 : mList.size();
    }
}
