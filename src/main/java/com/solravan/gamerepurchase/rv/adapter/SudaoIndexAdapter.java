/*
 * Binds SudaoProductBean items to a RecyclerView of SudaoindexHolder cells inflated from
 * item_sudaoindex. The same bean type also feeds SudaofouriconAdapter and WzqZhushouAdapter, each
 * with its own layout and holder. Each bind passes one bean and its position to bindHolder.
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
import com.solravan.gamerepurchase.rv.holder.SudaoindexHolder;

import java.util.List;

/**
 * 速贷首页产品宫格
 */
public class SudaoIndexAdapter extends RecyclerView.Adapter<SudaoindexHolder> {
    private Context mContext;
    private List<SudaoProductBean> mList;
    private RvListener mListener;

    public SudaoIndexAdapter(Context context, List<SudaoProductBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // Shared with every holder created below; the adapter itself never calls it.
        this.mListener = listener;
    }

    @Override
    public SudaoindexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sudaoindex, parent, false);
        return new SudaoindexHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(SudaoindexHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null counts as an empty list instead of throwing.
        return mList == null ? 0 : mList.size();
    }
}
