/*
 * Feeds IndexBean entries to a RecyclerView, one IndexGaotongguoHolder per row inflated from
 * item_gaotongguo. The holder loads each bean's img with Glide and shows its title, and the
 * RvListener given here is passed on to every holder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.IndexBean;
import com.solravan.gamerepurchase.rv.holder.IndexGaotongguoHolder;

import java.util.List;

public class IndexGaotongguoAdapter extends RecyclerView.Adapter<IndexGaotongguoHolder> {
    private Context mContext;
    private List<IndexBean> mList;
    private RvListener mListener;

    public IndexGaotongguoAdapter(Context context, List<IndexBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public IndexGaotongguoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gaotongguo, parent, false);
        return new IndexGaotongguoHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(IndexGaotongguoHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get stays inside the
        // list as long as the list is not changed without a notify call.
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
