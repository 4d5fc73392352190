/*
 * Fills a RecyclerView with RongshuindexBean items, creating a RongshulistHolder for each row from
 * item_rongshuindex and leaving all per-row display to its bindHolder. The context, list and
 * RvListener are set once in the constructor and shared by every row.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.RongshuindexBean;
import com.solravan.gamerepurchase.rv.holder.RongshulistHolder;

import java.util.List;

/**
 * 计算器首页的九宫格
 */
public class RongshuindexlistAdapter extends RecyclerView.Adapter<RongshulistHolder> {
    private Context mContext;
    private List<RongshuindexBean> mList;
    private RvListener mListener;

    public RongshuindexlistAdapter(Context context, List<RongshuindexBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // The listener is not invoked here; it is handed to each holder when the holder is
        // created.
        this.mListener = listener;
    }

    @Override
    public RongshulistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rongshuindex, parent, false);
        return new RongshulistHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(RongshulistHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list rather than failing.
        return mList == null ? 0 : mList.size();
    }
}
